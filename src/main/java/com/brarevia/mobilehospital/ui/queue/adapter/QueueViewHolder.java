/*
 * Caches the five TextViews of one queue row between binds.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.widget.TextView;

final class QueueViewHolder {

    TextView number;
    TextView doctor;
    TextView date;
    TextView type;
    TextView seq;

}
