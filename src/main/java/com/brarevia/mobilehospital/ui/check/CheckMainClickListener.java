/*
 * Handles clicks for CheckActivity's main screen, CheckMainActivity, reacting only to the back
 * view by finishing the activity. Clicks from any other view id are ignored.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class CheckMainClickListener implements View.OnClickListener {
    final CheckMainActivity activity;

    CheckMainClickListener(CheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        default:
            break;
        }
    }

}
