/*
 * Opens IllnessDetailActivity for the tapped row of the illness info list, passing the row item's
 * diseaseName and diseaseId.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarevia.mobilehospital.bean.DiseaseDetail;

final class IllnessInfoListItemClickListener implements OnItemClickListener {

	final IllnessInfoListActivity	activity;

	IllnessInfoListItemClickListener(final IllnessInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The cast requires the adapter to hold a DiseaseDetail at each position.
		final DiseaseDetail item = (DiseaseDetail) this.activity.adapter
				.getItem(position);
		IllnessDetailActivity.start(this.activity, item.diseaseName, item.diseaseId);
	}
}
