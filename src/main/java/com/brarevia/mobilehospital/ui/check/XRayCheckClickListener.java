/*
 * Click handler for the X-ray list screen. Back closes the screen. Each time row opens
 * CalendayActivity with the current text of its field, using request code 1001 for the start and
 * 1002 for the end; these codes are what tell the two returned results apart in onActivityResult.
 * Search starts only after its checks pass.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.utils.DateUtils;

final class XRayCheckClickListener implements View.OnClickListener{
	
	final XRayCheckUI ui;
	
	XRayCheckClickListener(XRayCheckUI ui)
	{
		this.ui = ui;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			ui.finish();
			break;
		case R.id.layout_start_time:
			intent = new Intent(ui,
					CalendayActivity.class);
			// The current field text is passed as selectedCal, so the calendar opens on the date
			// already chosen, or on an empty string if none was.
			intent.putExtra("type", 0);
			intent.putExtra("selectedCal", ui.startTimeView
					.getText().toString());
			ui.startActivityForResult(intent, 1001);
			break;

		case R.id.layout_end_time:
			intent = new Intent(ui,
					CalendayActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("selectedCal", ui.endTimeView
					.getText().toString());
			ui.startActivityForResult(intent, 1002);
			break;
		// The checks run in order, and a failing one shows its toast and breaks out. startSearch
		// is therefore reached only when both fields are non-empty and the start is not after the
		// end.
		case R.id.search:// 筛选
			if (TextUtils
					.isEmpty(ui.startTimeView.getText())) {
				Toast.makeText(ui,
						R.string.choose_start_time_text,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils
					.isEmpty(ui.endTimeView.getText())) {
				Toast.makeText(ui,
						R.string.choose_end_time_text,
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Both texts are trimmed before DateUtils compares them, so surrounding spaces do not
			// affect the order check.
			if (!DateUtils.isDateNotAfter(ui.startTimeView
					.getText().toString().trim(),
					ui.endTimeView.getText().toString()
							.trim())) {
				Toast.makeText(ui,
						R.string.time_not_true,
						Toast.LENGTH_SHORT).show();
				break;
			}
			ui.startSearch();
			break;
		}
	}

}
