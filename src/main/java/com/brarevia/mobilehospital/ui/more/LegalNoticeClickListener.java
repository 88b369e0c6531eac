/*
 * Finishes LegalNoticeActivity when the view with id back is tapped; other ids fall through
 * without effect.
 */
package com.brarevia.mobilehospital.ui.more;

import android.view.View;

import com.brarevia.mobilehospital.R;

/**
 * on click event handler for {@link LegalNoticeActivity}
 */
final class LegalNoticeClickListener implements View.OnClickListener {

    /**
     * Kept so onClick can finish the screen that created this listener.
     */
    final LegalNoticeActivity activity;

    LegalNoticeClickListener(final LegalNoticeActivity activity) {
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
