/*
 * The record adapters forward evaluate-button clicks to this callback, passing it the clicked
 * view.
 */
package com.brarevia.mobilehospital.ui.records.adapter;

import android.view.View;

public interface ItemClickListener {
    void click(View view);
}
