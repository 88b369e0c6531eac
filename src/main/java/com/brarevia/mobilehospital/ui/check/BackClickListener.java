/*
 * Closes the owning X-ray detail screen by calling finish() on it, whatever view was clicked.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final XRayDetailUI activity;

    BackClickListener(XRayDetailUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
