/*
 * Refreshes the department list adapter on the looper of the thread that created it. Message code
 * 1 shows the ArrayList carried in msg.obj, code 2 restores the activity's own list, and any other
 * code does nothing.
 */
package com.brarevia.mobilehospital.ui.order;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class AllDeptInfoListHandler extends Handler {
    final AllDeptInfoListActivity activity;

    AllDeptInfoListHandler(AllDeptInfoListActivity allDeptInfoListActivity) {
        this.activity = allDeptInfoListActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.activity.adapter.setItems((ArrayList) msg.obj);
        } else if (msg.what == 2) {
            this.activity.adapter.setItems(this.activity.list);
        }
    }
}
