/*
 * Pairs a LevelListDrawable with a tab index for DiseaseVisitListActivity. Setting level 0 draws
 * the tab as unselected and level 1 as selected.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.graphics.drawable.LevelListDrawable;

final class DiseaseVisitLevelHolder {

	LevelListDrawable levelDrawable;
	/**
	 * index is the tab position that this drawable stands for.
	 */
	int index;
	
	private final DiseaseVisitListActivity activity;
	
	DiseaseVisitLevelHolder(DiseaseVisitListActivity activity,
			LevelListDrawable levelDrawable,
			int index) {
		this.activity = activity;
		this.levelDrawable = levelDrawable;
		this.index = index;
	}

	void showUnselected() {
		levelDrawable.setLevel(0);
	}

	void showSelected() {
		levelDrawable.setLevel(1);
	}
}
