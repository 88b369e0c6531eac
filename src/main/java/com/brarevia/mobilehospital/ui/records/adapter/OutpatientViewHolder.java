/*
 * Caches an outpatient row's text views and evaluate button for reuse by OutpatientRecordAdapter.
 */
package com.brarevia.mobilehospital.ui.records.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OutpatientViewHolder {
    TextView time;
    TextView name;
    TextView doctor;
    TextView dept;
    Button evaluateButton;
}
