/*
 * Forwards a date picked in the calendar to the owning dialog fragment's callback and then closes
 * that dialog.
 */
package com.brarevia.mobilehospital.ui.order;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

final class CalendarDateListener implements CalendarPickerView.OnDateSelectedListener {

	final CalendarDialogFragment fragment;

    CalendarDateListener(CalendarDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSelected(Date date) {
        fragment.callback.onResult(date);
        fragment.dismiss();
    }

    /**
     * Deselecting a date needs no action here.
     */
    @Override
    public final void onDateUnselected(Date date) {
    }
}
