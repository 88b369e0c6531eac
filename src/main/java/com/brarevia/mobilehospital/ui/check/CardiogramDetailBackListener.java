/*
 * Finishes the cardiogram detail screen it was created with, regardless of which view was clicked.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

final class CardiogramDetailBackListener implements View.OnClickListener {
    final CardiogramDetailUI activity;

    CardiogramDetailBackListener(CardiogramDetailUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
