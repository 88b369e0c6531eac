/*
 * Opens the detail search screen for the tapped disease row, passing the row's CodePair text and
 * code to IllnessDetailSearchActivity.start.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarevia.mobilehospital.bean.CodePair;

final class IllnessDiseaseListItemClickListener implements OnItemClickListener {

	final IllnessDiseaseListActivity	activity;

	IllnessDiseaseListItemClickListener(final IllnessDiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The cast requires the activity's adapter to hold CodePair items; the list position is
		// used directly as the adapter index.
		final CodePair pair = (CodePair) this.activity.adapter.getItem(position);
		IllnessDetailSearchActivity.start(this.activity, pair.text, pair.code);
	}

}
