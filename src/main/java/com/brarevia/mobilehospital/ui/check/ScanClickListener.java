/*
 * Starts CaptureActivity from CheckActivity under request code 1002, so the capture outcome
 * reaches CheckActivity's onActivityResult tagged with that code.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.qrcodegenerator.decode.CaptureActivity;

/**
 * 打开扫描界面
 */
final class ScanClickListener implements View.OnClickListener {
    final CheckActivity activity;

    ScanClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 1002);
    }

}
