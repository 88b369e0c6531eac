/*
 * Opens the detail search screen for a tapped search result, passing the item's diseaseName and
 * diseaseId to IllnessDetailSearchActivity.start.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarevia.mobilehospital.bean.DiseaseDetail;

final class IllnessSearchItemClickListener implements OnItemClickListener {

	final IllnessSearchActivity	activity;

	IllnessSearchItemClickListener(final IllnessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The cast requires the activity's adapter to return a DiseaseDetail for every position in
		// the list.
		final DiseaseDetail item = (DiseaseDetail) this.activity.adapter
				.getItem(position);
		IllnessDetailSearchActivity.start(this.activity, item.diseaseName, item.diseaseId);
	}
}
