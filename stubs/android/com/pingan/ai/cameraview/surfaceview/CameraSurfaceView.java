// Stand-in for the Ping An camera view (com.pingan.ai.cameraview): a device stand-in with no
// camera. It is a plain View put into the preview container; the camera has a fixed 640x480 NV21
// format, front facing (mode 1), orientation 0. No frames come by themselves: deliverFrame(byte[])
// hands one to the preview callback while the preview runs, as the camera would.
package com.pingan.ai.cameraview.surfaceview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pingan.ai.cameraview.impl.PreviewCallback;

public class CameraSurfaceView extends View {

	public static final int WIDTH = 640;
	public static final int HEIGHT = 480;

	private PreviewCallback callback;
	private int mode = 1;
	private boolean open;
	private boolean previewing;

	public CameraSurfaceView(Context context) {
		super(context);
	}

	public void initPreview(FrameLayout container, int cameraMode) {
		mode = cameraMode;
		container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void setPreviewCallback(PreviewCallback callback) {
		this.callback = callback;
	}

	public void openCamera() {
		open = true;
	}

	public void startPreview() {
		previewing = open;
	}

	public void stopPreview() {
		previewing = false;
	}

	/** Gives one NV21 frame to the preview callback, if the preview runs. */
	public boolean deliverFrame(byte[] frame) {
		if (!previewing || callback == null) {
			return false;
		}
		callback.onPreviewFrame(frame);
		return true;
	}

	public int getCameraMode() {
		return mode;
	}

	public int getCameraOri() {
		return 0;
	}

	public int getCameraWidth() {
		return WIDTH;
	}

	public int getCameraHeight() {
		return HEIGHT;
	}

	public void relase() {
		previewing = false;
		open = false;
		callback = null;
	}
}
