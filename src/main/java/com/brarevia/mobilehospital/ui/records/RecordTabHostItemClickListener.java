/*
 * Item-click listener for RecordTabHostActivity that keeps a reference to the activity, but whose
 * onItemClick does nothing, so registering it makes item selection a no-op.
 */
package com.brarevia.mobilehospital.ui.records;

import android.view.View;
import android.widget.AdapterView;

final class RecordTabHostItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Item clicks are ignored.
	}

	final RecordTabHostActivity activity;

	RecordTabHostItemClickListener(RecordTabHostActivity activity) {
		this.activity = activity;
	}

}
