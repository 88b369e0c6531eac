/*
 * Caches a message row's TextViews for SystemMessageAdapter, which fills only the title and
 * content views.
 */
package com.brarevia.mobilehospital.ui.message.adapter;

import android.widget.TextView;

/**
 * System message view holder
 */
final class SystemMessageViewHolder {

    public TextView timeView;

    public TextView titleView;

    public TextView contentView;

    /**
     * default constructor
     */
    SystemMessageViewHolder() {
        super();
    }

}
