/*
 * Orders cardiogram DetailEntry items for CardiogramCheckUI by the date held in each entry's text,
 * newest first.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.visit.detail.DetailEntry;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.Comparator;

final class CardiogramCheckComparator implements Comparator {
    final CardiogramCheckUI ui;

    CardiogramCheckComparator(CardiogramCheckUI ui) {
        this.ui = ui;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        DetailEntry lhsEntry = (DetailEntry) lhs;
        DetailEntry rhsEntry = (DetailEntry) rhs;
        if (!TextUtils.isEmpty(lhsEntry.getText())
                && !TextUtils.isEmpty(rhsEntry.getText())) {
            // Negating compareTo reverses ascending order. If lhs parses to a later date than rhs,
            // compareTo is positive, the result is negative, and lhs is placed first.
            return 0 - DateUtils.parseDate(lhsEntry.getText()).compareTo(
                    DateUtils.parseDate(rhsEntry.getText()));
        } else {
            // An entry with an empty date sorts before any dated one. Two empty entries are equal.
            return TextUtils.isEmpty(lhsEntry.getText()) ? (TextUtils.isEmpty(rhsEntry.getText()) ? 0 : -1) : 1;
        }
    }

}
