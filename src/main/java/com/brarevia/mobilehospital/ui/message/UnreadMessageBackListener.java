/*
 * Closes UnreadMessageActivity when the view with id back is tapped; taps on any other view fall
 * through the switch and do nothing.
 */
package com.brarevia.mobilehospital.ui.message;

import android.view.View;

import com.brarevia.mobilehospital.R;

/**
 * Back button on tap event listener for {@link UnreadMessageActivity}
 */
final class UnreadMessageBackListener implements View.OnClickListener {

    final UnreadMessageActivity activity;

    UnreadMessageBackListener(final UnreadMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
        case R.id.back:
            activity.finish();
            break;
        }
    }
}
