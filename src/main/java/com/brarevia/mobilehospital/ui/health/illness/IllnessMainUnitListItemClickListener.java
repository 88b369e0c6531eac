/*
 * Opens the item info list for the tapped main unit row, passing the row's CodePair text to
 * IllnessItemInfoListActivity.start.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarevia.mobilehospital.bean.CodePair;

final class IllnessMainUnitListItemClickListener implements OnItemClickListener {

	final IllnessMainUnitListActivity	activity;

	IllnessMainUnitListItemClickListener(final IllnessMainUnitListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// If start throws ActivityNotFoundException, the exception is caught and logged with an
		// empty tag, and the tap ends without opening anything instead of crashing the screen.
		try {
			final CodePair pair = (CodePair) this.activity.adapter
					.getItem(position);
			IllnessItemInfoListActivity.start(this.activity, pair.text);
		} catch (final ActivityNotFoundException e) {
			Log.e("", "no match activity:IllnessInfoListActivity");
		}
	}

}
