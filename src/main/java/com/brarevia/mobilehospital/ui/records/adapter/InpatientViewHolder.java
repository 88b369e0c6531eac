/*
 * Caches an inpatient row's views so that InpatientRecordAdapter.getView does not repeat its
 * findViewById lookups.
 */
package com.brarevia.mobilehospital.ui.records.adapter;

import android.widget.Button;
import android.widget.TextView;

final class InpatientViewHolder {

    TextView name;
    TextView dept;
    TextView admitDate;
    TextView dischargeDate;
    Button evaluateButton;
}
