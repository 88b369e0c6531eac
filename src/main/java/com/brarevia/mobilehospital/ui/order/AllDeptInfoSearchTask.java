/*
 * Runs one search off the main thread. It trims the typed text, collects the entries of the
 * activity's list whose getSex() value contains it, and posts the outcome to the activity's
 * handler as a Message.
 */
package com.brarevia.mobilehospital.ui.order;

import android.os.Message;
import android.text.Editable;

import com.brarevia.mobilehospital.bean.patient.PatientInfo;

import java.util.ArrayList;

final class AllDeptInfoSearchTask implements Runnable {

    private final Editable editable;
    final AllDeptInfoSearchWatcher watcher;

    AllDeptInfoSearchTask(final AllDeptInfoSearchWatcher watcher, final Editable s) {
        this.watcher = watcher;
        this.editable = s;
    }

    @Override
    public void run() {
        ArrayList<PatientInfo> searchList = new ArrayList<PatientInfo>();
        String keyword = editable.toString().trim();

        Message search = Message.obtain();
        // Whitespace-only text counts as empty and sends what=2 with no payload. Any other text
        // sends what=1 with the matches, which is an empty list when nothing matches or the list
        // field is still null.
        if (keyword.length() > 0) {
            if (watcher.activity.list != null) {
                for (PatientInfo patient : watcher.activity.list) {
                    if (patient.getSex().contains(keyword)) {
                        searchList.add(patient);
                    }
                }
            }

            search.what = 1;
            search.obj = searchList;

        } else {
            search.what = 2;
        }

        watcher.activity.handler.sendMessage(search);
    }

}
