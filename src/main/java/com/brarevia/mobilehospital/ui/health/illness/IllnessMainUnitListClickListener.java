/*
 * Handles the two buttons on the main unit list screen: one finishes the activity, and the other
 * opens the illness search screen.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;

/**
 * 点击事件
 */
final class IllnessMainUnitListClickListener implements OnClickListener {

	final IllnessMainUnitListActivity	activity;

	IllnessMainUnitListClickListener(final IllnessMainUnitListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btBackForSearch:
			// 返回
			this.activity.finish();
			break;
		case R.id.btSearch:
			// 搜索
			final Intent sintent = new Intent(this.activity,
					IllnessSearchActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
			// IllnessSearchActivity in the task, so repeated searches do not pile up duplicate
			// search screens on the back stack.
			sintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.activity.startActivity(sintent);
			break;
		}

	}

}
