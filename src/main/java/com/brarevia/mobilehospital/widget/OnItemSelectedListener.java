package com.brarevia.mobilehospital.widget;

import com.brarevia.mobilehospital.bean.NoticeEntry;

/**
 * Told which entry the PickerScrollView now has selected.
 */
public interface OnItemSelectedListener {
	/**
	 * Called only when a row is tapped, never when items are set.
	 */
	void onItemSelected(NoticeEntry entry);
}
