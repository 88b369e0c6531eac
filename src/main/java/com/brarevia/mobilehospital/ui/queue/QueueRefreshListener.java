/*
 * Updates the pull-to-refresh header on QueueActivity's list with the current time, to the minute,
 * and then calls loadQueue to fetch the queue again.
 */
package com.brarevia.mobilehospital.ui.queue;

import com.brarevia.mobilehospital.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class QueueRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final QueueActivity activity;

    QueueRefreshListener(QueueActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        String refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(System.currentTimeMillis());
        // The label is the refresh_time string followed directly by the formatted time, with no
        // separator added here.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(this.activity.getResources().getString(R.string.refresh_time) + refreshTime);
        this.activity.loadQueue();
    }
}
