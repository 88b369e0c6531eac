// Stand-in for the ZXing Android scanner bundled in the ESSC library (…essclibrary.scancode): the
// camera is a device, so no frames come by themselves. The fragment shows the layout named in its
// arguments; decodeFrame(Bitmap) decodes a camera picture for real with ZXing core and reports the
// text (onAnalyzeSuccess) or that no code was found (onAnalyzeFailed).
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {

	private CodeUtils.AnalyzeCallback analyzeCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		int layoutId = args == null ? -1 : args.getInt(CodeUtils.LAYOUT_ID, -1);
		if (layoutId != -1) {
			return inflater.inflate(layoutId, container, false);
		}
		return new FrameLayout(inflater.getContext());
	}

	public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
		this.analyzeCallback = analyzeCallback;
	}

	/** Decodes one camera picture and reports the result to the callback. */
	public void decodeFrame(Bitmap bitmap) {
		if (analyzeCallback == null) {
			return;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		try {
			Result result = new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
			analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
		} catch (Exception e) {
			analyzeCallback.onAnalyzeFailed();
		}
	}
}
