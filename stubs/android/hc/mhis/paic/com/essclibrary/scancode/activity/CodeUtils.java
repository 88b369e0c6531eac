// Stand-in for the ZXing Android scanner bundled in the ESSC library (…essclibrary.scancode): the
// scanner's helpers. The torch is a device: isLightEnable does nothing.
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {

	public static final String LAYOUT_ID = "layout_id";

	public interface AnalyzeCallback {

		void onAnalyzeSuccess(Bitmap mBitmap, String result);

		void onAnalyzeFailed();
	}

	public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
		if (captureFragment == null || layoutId == -1) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt(LAYOUT_ID, layoutId);
		captureFragment.setArguments(bundle);
	}

	public static void isLightEnable(boolean isEnable) {
	}
}
