// Stand-in for the ZXing Android scanner bundled in the ESSC library (…essclibrary.scancode):
// initDisplayOpinion would read the screen metrics for the camera frame; here it keeps them.
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

	static DisplayMetrics displayMetrics;

	public static void initDisplayOpinion(Context context) {
		if (context == null) {
			return;
		}
		displayMetrics = context.getResources().getDisplayMetrics();
	}
}
