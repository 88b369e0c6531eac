// Stand-in for the ZXing Android scanner bundled in the ESSC library (…essclibrary.scancode):
// initDisplayOpinion would read the screen metrics for the camera frame; the camera is a device, so
// here it does nothing.
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.content.Context;

public class ZXingLibrary {

	public static void initDisplayOpinion(Context context) {
	}
}
