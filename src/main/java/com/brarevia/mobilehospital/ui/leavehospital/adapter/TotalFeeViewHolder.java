package com.brarevia.mobilehospital.ui.leavehospital.adapter;

import android.widget.TextView;

/**
 * Caches the total-amount text view of a subtotal row.
 */
final class TotalFeeViewHolder {
    TextView totalMoney;
}
