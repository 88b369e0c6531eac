/*
 * Handles clicks on the ultrasonic search fragment's date rows and search button. The date rows
 * open the calendar picker through the host activity's startActivityFromFragment, so the result is
 * routed back to this fragment. It arrives under code 1001 for the start row and 1002 for the end
 * row. Search checks both dates before calling startSearch.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.utils.DateUtils;

final class UltrasonicWaveClickListener implements View.OnClickListener {
    final UltrasonicWaveCheckFragment fragment;

    UltrasonicWaveClickListener(UltrasonicWaveCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.layout_start_time:
            intent = new Intent(fragment.getActivity(), CalendayActivity.class);
            intent.putExtra("type", 0);
            // The currently shown date text is sent as "selectedCal", alongside a "type" of 0.
            intent.putExtra("selectedCal", fragment.startTimeView.getText().toString());
            fragment.getActivity().startActivityFromFragment(fragment, intent, 1001);
            break;
        case R.id.layout_end_time:
            intent = new Intent(fragment.getActivity(), CalendayActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("selectedCal", fragment.endTimeView.getText().toString());
            fragment.getActivity().startActivityFromFragment(fragment, intent, 1002);
            break;
        case R.id.search:

            // The checks run in order: empty start, then empty end, then date order. The first
            // check that fails shows its message and stops the search.
            if (TextUtils.isEmpty(fragment.startTimeView.getText())) {
                fragment.showToast(fragment.getString(R.string.choose_start_time_text));
            } else if (TextUtils.isEmpty(fragment.endTimeView.getText())) {
            	fragment.showToast(fragment.getString(R.string.choose_end_time_text));
            } else {
                
            	// Both texts are trimmed before comparison, and only a true result from
            	// isDateNotAfter lets startSearch run.
            	boolean ret = DateUtils.isDateNotAfter(fragment.startTimeView
            			.getText().toString().trim(),
            			fragment.endTimeView.getText().toString().trim());
            	if(ret==false)
            	{
            		fragment.showToast(fragment.getString(R.string.time_not_true));
            	}
            	else {
            		fragment.startSearch();
				}
            	
            }
            break;
        default:
            break;

        }

    }
}
