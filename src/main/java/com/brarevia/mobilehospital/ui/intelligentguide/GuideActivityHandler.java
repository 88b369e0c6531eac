/*
 * Delivers a loaded item list to GuideActivity's adapter, and every message hides the progress
 * indicator first.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class GuideActivityHandler extends Handler {
    final GuideActivity activity;

    GuideActivityHandler(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.hideProgress();
        // what == 1 carries the loaded list; anything else clears it
        if (msg.what == 1) {
            // The raw cast assumes msg.obj holds an ArrayList of adapter items whenever what is 1;
            // any other type throws ClassCastException here.
            activity.adapter.setItems((ArrayList) msg.obj);
        } else {
            activity.adapter.setItems(new ArrayList<>());
        }
    }
}
