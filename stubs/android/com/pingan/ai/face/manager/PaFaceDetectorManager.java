// Stand-in for the Ping An face SDK's liveness detector (com.pingan.ai.face, a closed native
// library): a device stand-in with no face model. While started, each preview frame it is given
// counts as a face doing the next requested motion: onDetectMotionType then onDetectMotionDone
// with that frame; once every motion is done it reports onDetectComplete(1022, frame) (the SDK's
// success code) and stops.
package com.pingan.ai.face.manager;

import android.content.Context;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import java.util.ArrayList;
import java.util.List;

public class PaFaceDetectorManager {

	public static final int DETECT_SUCCESS = 1022;

	private static PaFaceDetectorManager instance;

	private OnPaFaceDetectorListener listener;
	private final List<Integer> motions = new ArrayList<Integer>();
	private final List<Integer> pending = new ArrayList<Integer>();
	private boolean started;

	public static synchronized PaFaceDetectorManager getInstance() {
		if (instance == null) {
			instance = new PaFaceDetectorManager();
		}
		return instance;
	}

	public void initFaceDetector(Context context) {
	}

	public void setIsDetectAlive(boolean detectAlive) {
	}

	public void setLiveModel(int model) {
	}

	public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
		this.listener = listener;
	}

	public void setMotions(ArrayList<Integer> list) {
		motions.clear();
		motions.addAll(list);
	}

	public void startFaceDetect() {
		pending.clear();
		pending.addAll(motions);
		started = true;
	}

	public void stopFaceDetect() {
		started = false;
	}

	public void detectPreviewFrame(int count, byte[] frame, int mode, int ori, int width, int height) {
		if (!started || listener == null) {
			return;
		}
		PaFaceDetectFrame f = new PaFaceDetectFrame();
		f.frame = frame;
		f.frmaeWidth = width;
		f.frameHeight = height;
		f.frmaeOri = ori;
		if (!pending.isEmpty()) {
			int motion = pending.remove(0);
			listener.onDetectMotionType(motion);
			listener.onDetectMotionDone(motion, f);
			return;
		}
		started = false;
		listener.onDetectComplete(DETECT_SUCCESS, f);
	}

	public void relase() {
		started = false;
		listener = null;
	}
}
