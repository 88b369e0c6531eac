/*
 * Handles clicks for ReadMessageActivity: the back button finishes the activity, and any other
 * view id is ignored.
 */
package com.brarevia.mobilehospital.ui.message;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class ReadMessageClickListener implements View.OnClickListener {
    final ReadMessageActivity activity;

    ReadMessageClickListener(ReadMessageActivity activity) {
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
