/*
 * Caches the three TextViews of one message row so HistoryMessageAdapter can skip findViewById
 * when a row is recycled.
 */
package com.brarevia.mobilehospital.ui.message.adapter;

import android.widget.TextView;

/**
 * History message view holder
 */
final class HistoryMessageViewHolder {

    public TextView timeView;

    public TextView titleView;

    public TextView contentView;

    /**
     * default constructor
     */
    HistoryMessageViewHolder() {
        super();
    }

}
