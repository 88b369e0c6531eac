/*
 * Task listener that sends an empty what-1 message to the activity handler when a download task's
 * status becomes 5; every other status is ignored.
 */
package com.brarevia.mobilehospital.ui.main;

import com.brarevia.mobilehospital.download.core.task.TaskInfo;
import com.brarevia.mobilehospital.download.core.task.TaskListener;

/**
 * Notifies the home handler when a download task reaches status 5
 */
final class DownloadStateCallback implements TaskListener {

    final HomeActivity activity;

    DownloadStateCallback(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public void onStatusChanged(final TaskInfo task) {
        if (task.getStatus() == 5) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
