// Stand-in for the Ping An camera view (com.pingan.ai.cameraview): receives preview frames.
package com.pingan.ai.cameraview.impl;

public interface PreviewCallback {

	void onPreviewFrame(byte[] previewFrame);
}
