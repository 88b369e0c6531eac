/*
 * Orders Strings in reverse natural order by swapping the operands, so "b" sorts before "a".
 */
package com.brarevia.mobilehospital.component.request;

import java.util.Comparator;

final class DescendingStringComparator implements Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		return ((String) object2).compareTo((String) object1);
	}

}
