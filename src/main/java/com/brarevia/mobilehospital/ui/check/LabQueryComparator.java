/*
 * Orders Visit rows for LabQureyListActivity by visitDate, newest first, using visitDate's own
 * compareTo.
 */
package com.brarevia.mobilehospital.ui.check;

import com.brarevia.mobilehospital.bean.visit.Visit;

import java.util.Comparator;

final class LabQueryComparator implements Comparator {
    final LabQureyListActivity activity;

    LabQueryComparator(LabQureyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Visit lhsEntry = (Visit) lhs;
        Visit rhsEntry = (Visit) rhs;
        if (lhsEntry.visitDate != null && rhsEntry.visitDate != null) {
            // Negation flips the natural order. A lhs date that compares greater gives a positive
            // compareTo and a negative result, so lhs sorts ahead.
            return 0 - lhsEntry.visitDate.compareTo(rhsEntry.visitDate);
        } else {
            // A null date sorts first. Two nulls are equal.
            return lhsEntry.visitDate == null ? (rhsEntry.visitDate == null ? 0 : -1) : 1;
        }
    }

}
