/*
 * Opens the disease list for the tapped category row, passing only the CodePair's text; the pair's
 * code is not passed on.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarevia.mobilehospital.bean.CodePair;

final class IllnessItemInfoListItemClickListener implements OnItemClickListener {

	final IllnessItemInfoListActivity	activity;

	IllnessItemInfoListItemClickListener(final IllnessItemInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Items come from the activity's adapter, so the cast holds only while that adapter stores
		// CodePair objects.
		final CodePair pair = (CodePair) this.activity.adapter
				.getItem(position);
		IllnessDiseaseListActivity.start(this.activity, pair.text);
	}

}
