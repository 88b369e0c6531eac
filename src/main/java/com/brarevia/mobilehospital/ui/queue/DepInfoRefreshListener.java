/*
 * Reacts to a pull on the queue detail list: it writes the current time into the header's
 * last-updated label and asks QueueDepInfoActivity to load the queue again.
 */
package com.brarevia.mobilehospital.ui.queue;

import com.brarevia.mobilehospital.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DepInfoRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final QueueDepInfoActivity activity;

    DepInfoRefreshListener(QueueDepInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        // Minute precision; the label is set before loadQueue, so it changes whether or not the
        // reload succeeds.
        String refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(this.activity.getResources().getString(R.string.refresh_time) + refreshTime);
        this.activity.loadQueue();
    }
}
