package com.brarevia.mobilehospital.ui.leavehospital.adapter;

import android.widget.TextView;

/**
 * Caches the type, name, unit price and amount text views of a fee detail row.
 */
final class LeaveInfoViewHolder {
    TextView type;
    TextView name;
    TextView unitPrice;
    TextView amount;
}
