/*
 * Routes clicks on CheckActivity by view id. Back finishes it, the code text opens
 * ShowGetCodeActivity, and submit calls the activity's sendQuery. Other ids do nothing.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class CheckActivityClickListener implements View.OnClickListener {
    final CheckActivity activity;

    CheckActivityClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        case R.id.text_code:
            ShowGetCodeActivity.start(activity);
            break;
        case R.id.submit:
            activity.sendQuery();
            break;
        default:
            break;

        }
    }

}
