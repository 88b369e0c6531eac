/*
 * Caches the child views of a list row in a SparseArray stored as the row's tag, keyed by view id,
 * so each id is looked up with findViewById once per row. The tag must be unset or already such an
 * array.
 */
package com.brarevia.mobilehospital.ui.check.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 
 * {帮助类}
 *
 */
public final class ViewHolderHelper {

	@SuppressWarnings("unchecked")
	public static View findHolderView(View convertView, int id){
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View result = views.get(id);
		if (result == null) {
			result = convertView.findViewById(id);
			views.put(id, result);
		}
		return result;
	}
}
