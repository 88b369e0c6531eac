package com.brarevia.mobilehospital.qrcodegenerator.decode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

/**
 * Stand-in for the camera QR scanner (device part): there is no camera here, so it shows the
 * scan hint and decodes nothing; it returns RESULT_OK with the text under "result" only when a
 * code was handed to it (a test sets {@link #scannedCode} first), otherwise the user backs out
 * (RESULT_CANCELED).
 */
public class CaptureActivity extends Activity {

	/** The code the "camera" sees next; null means nothing in front of it. */
	public static String scannedCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setGravity(Gravity.CENTER);
		hint.setText(R.string.capture_text);
		setContentView(hint);
		String code = scannedCode;
		// The static field is cleared as it is read, so each handed-in code is returned once.
		scannedCode = null;
		if (code != null) {
			Intent data = new Intent();
			data.putExtra("result", code);
			setResult(RESULT_OK, data);
			finish();
		} else {
			// With no code, the activity stays open showing the hint, and backing out returns
			// RESULT_CANCELED.
			setResult(RESULT_CANCELED);
		}
	}
}
