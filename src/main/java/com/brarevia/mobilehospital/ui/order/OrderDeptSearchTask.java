/*
 * Filters the activity's department list on a worker thread and hands the outcome to the
 * activity's handler as a Message.
 */
package com.brarevia.mobilehospital.ui.order;

import android.os.Message;
import android.text.Editable;

import java.util.ArrayList;

import com.brarevia.mobilehospital.bean.patient.DeptInfo;

final class OrderDeptSearchTask implements Runnable {
    private final Editable text;

    final OrderDeptSearchWatcher watcher;

    OrderDeptSearchTask(OrderDeptSearchWatcher watcher, Editable s) {
        this.watcher = watcher;
        this.text = s;
    }

    @Override
	public final void run() {
        ArrayList<DeptInfo> temp = new ArrayList<DeptInfo>();
        // Trimming makes whitespace-only input count as empty: "  eye " matches names containing
        // "eye" through a case-sensitive contains check, while "   " sends message 2 to restore
        // the full list.
        String str = text.toString().trim();
        Message msg = Message.obtain();
        if (str.length() > 0) {
            // With no list loaded yet, a non-empty query sends an empty result.
            if (watcher.activity.list != null) {
                for (DeptInfo info : watcher.activity.list) {
                    if (info.departmentName.contains(str)) {
                        temp.add(info);
                    }
                }
            }

            msg.what = 1;
            msg.obj = temp;
        } else {
            msg.what = 2;
        }

        watcher.activity.handler.sendMessage(msg);
    }
}
