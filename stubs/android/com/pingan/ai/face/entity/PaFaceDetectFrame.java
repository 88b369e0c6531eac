// Stand-in for the Ping An face SDK (com.pingan.ai.face): one preview frame with its size and
// orientation (the field names, typos included, are the SDK's).
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {

	public int frmaeWidth;
	public int frameHeight;
	public int frmaeOri;
	public byte[] frame;
}
