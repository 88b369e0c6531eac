/*
 * Orders SummaryEntry items for UltrasonicWaveCheckFragment by the date string in each entry's
 * value, newest first.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.visit.summary.SummaryEntry;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.Comparator;

final class UltrasonicWaveComparator implements Comparator {
    final UltrasonicWaveCheckFragment fragment;

    UltrasonicWaveComparator(UltrasonicWaveCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        SummaryEntry lhsEntry = (SummaryEntry) lhs;
        SummaryEntry rhsEntry = (SummaryEntry) rhs;

        if (!TextUtils.isEmpty(lhsEntry.getValue())
                && !TextUtils.isEmpty(rhsEntry.getValue())) {

            // Both values are parsed with DateUtils.parseDate and the comparison is negated. A
            // later lhs date therefore yields a negative result and sorts ahead of rhs.
            return 0 - DateUtils.parseDate(
                    lhsEntry.getValue()).compareTo(
                    DateUtils.parseDate(rhsEntry.getValue()));
        } else {
            // An empty date sorts first. Two empty entries are equal.
            return TextUtils.isEmpty(lhsEntry.getValue()) ? (TextUtils.isEmpty(rhsEntry.getValue()) ? 0 : -1) : 1;
        }
    }

}
