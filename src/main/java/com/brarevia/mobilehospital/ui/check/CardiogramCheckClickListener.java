/*
 * Dispatches clicks on the cardiogram search screen by view id. Back closes the screen, the two
 * date rows open the calendar picker, and search checks the dates before querying. Each date row
 * sends its currently shown text as "selectedCal", with a "type" of 0. The rows use distinct
 * request codes, 1001 for the start row and 1002 for the end row, so the picked date returns to
 * the screen's onActivityResult tagged by which row asked.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.utils.DateUtils;

final class CardiogramCheckClickListener implements View.OnClickListener {
    final CardiogramCheckUI ui;

    CardiogramCheckClickListener(CardiogramCheckUI ui) {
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
            intent = new Intent(ui, CalendayActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("selectedCal", ui.startTimeView.getText().toString());
            ui.startActivityForResult(intent, 1001);
            break;
        case R.id.layout_end_time:
            intent = new Intent(ui, CalendayActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("selectedCal", ui.endTimeView.getText().toString());
            ui.startActivityForResult(intent, 1002);
            break;
        case R.id.search:
            // The search checks run in order: an empty start date is reported first, then an empty
            // end date. Only when both are filled is their order compared.
            if (TextUtils.isEmpty(ui.startTimeView.getText())) {
                Toast.makeText(ui, R.string.choose_start_time_text, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(ui.endTimeView.getText())) {
                Toast.makeText(ui, R.string.choose_end_time_text, Toast.LENGTH_SHORT).show();
            } else 
            {
            	// Both texts are trimmed before comparison. A false result from isDateNotAfter
            	// shows time_not_true and no query is sent; otherwise sendQuery runs.
            	boolean ret = DateUtils.isDateNotAfter(ui.startTimeView
            			.getText().toString().trim(),
            			ui.endTimeView.getText().toString().trim());
            	if(ret==false)
            	{
            		Toast.makeText(ui, ui.getResources()
            				.getString(R.string.time_not_true), Toast.LENGTH_SHORT).show();
            	}
            	else {
            		ui.sendQuery();
				}
            }
            break;
        // Clicks from any other view id fall through and do nothing.
        default:
            break;
                
        }
    }

}
