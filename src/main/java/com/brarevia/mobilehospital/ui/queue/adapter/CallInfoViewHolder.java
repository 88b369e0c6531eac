/*
 * Holds the four TextViews of one call-info row between binds.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.widget.TextView;

final class CallInfoViewHolder {

    TextView doctor;
    TextView number;
    TextView date;
    TextView patientName;

}
