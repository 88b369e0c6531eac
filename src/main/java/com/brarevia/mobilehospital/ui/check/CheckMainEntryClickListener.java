package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;

/**
 * Each entry of the main check screen opens its screen: lab reports, ultrasound/ECG/endoscopy,
 * imaging and the query by code. All other ids are ignored.
 */
final class CheckMainEntryClickListener implements View.OnClickListener {
    final CheckMainActivity activity;

    CheckMainEntryClickListener(CheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The default case returns, so target is always assigned before startActivity.
        Class<?> target;
        switch (v.getId()) {
        case R.id.check_main_lab:
            target = LabQureyListActivity.class;
            break;
        case R.id.check_main_ultrasonic:
            target = UltrasonicWaveCheckUI.class;
            break;
        case R.id.check_main_xray:
            target = XRayCheckUI.class;
            break;
        case R.id.check_main_code:
            target = CheckActivity.class;
            break;
        default:
            return;
        }
        activity.startActivity(new Intent(activity, target));
    }

}
