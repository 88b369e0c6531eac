// Stand-in for the Ping An face SDK (com.pingan.ai.face): the detector's callbacks.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

public interface OnPaFaceDetectorListener {

	void onDetectTips(int code);

	void onDetectMotionType(int motionType);

	void onDetectMotionDone(int motionId, PaFaceDetectFrame frame);

	void onDetectFaceInfo(int motionId, PaFaceDetectFrame frame);

	void onDetectComplete(int faceId, PaFaceDetectFrame frame);
}
