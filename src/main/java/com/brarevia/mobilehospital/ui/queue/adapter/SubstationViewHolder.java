/*
 * Caches the name TextView of one substation row between binds.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.widget.TextView;

final class SubstationViewHolder {

    TextView departmentName;

}
