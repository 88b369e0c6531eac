/*
 * Pairs a LevelListDrawable with a tab index for ExpertVisitListActivity. Level 0 draws the tab as
 * unselected and level 1 as selected; the index records which tab position this drawable belongs
 * to.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.graphics.drawable.LevelListDrawable;

final class ExpertVisitLevelHolder {
	
	final ExpertVisitListActivity activity;
	
	LevelListDrawable levelDrawable;
	int index;
	
	ExpertVisitLevelHolder(ExpertVisitListActivity activity,
			LevelListDrawable drawable,
			int index) {
		this.activity = activity;
		levelDrawable = drawable;
		this.index = index;
	}

	void showUnselected() {
		levelDrawable.setLevel(0);
	}

	void showSelected() {
		levelDrawable.setLevel(1);
	}
}
