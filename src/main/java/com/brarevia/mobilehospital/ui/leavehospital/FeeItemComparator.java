/*
 * Sorts fee items by their address field in descending string order, so items with equal values
 * end up next to each other. A null address sorts before every non-null one, and two nulls compare
 * equal.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import com.brarevia.mobilehospital.bean.PatientInfo;

import java.util.Comparator;

final class FeeItemComparator implements Comparator {
	final FeeListCallback callback;

	FeeItemComparator(FeeListCallback callback) {
		this.callback = callback;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		PatientInfo lhsPI = (PatientInfo) lhs;
		PatientInfo rhsPI = (PatientInfo) rhs;
		if (lhsPI.getAddress() == null && rhsPI.getAddress() == null) {
			return 0;
		}
		if (lhsPI.getAddress() == null) {
			return -1;
		}
		if (rhsPI.getAddress() == null) {
			return 1;
		}
		// The arguments are swapped to give descending order, e.g. "B" comes before "A".
		return rhsPI.getAddress().compareTo(lhsPI.getAddress());// 降序排列
	}
}
