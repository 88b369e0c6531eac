/*
 * Finishes ShowGetCodeActivity when the back view is clicked and ignores clicks from any other
 * view id.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class ShowGetCodeClickListener implements View.OnClickListener {
    final ShowGetCodeActivity activity;

    ShowGetCodeClickListener(ShowGetCodeActivity activity) {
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
