/*
 * Keeps the tab highlight of DiseaseVisitListActivity in step with swipes of its ViewPager. When a
 * page is selected, the page index is mapped through tabIds to a tab id and passed to selectTab.
 * The activity is held only weakly, so the listener does not keep a finished activity alive; the
 * scroll callbacks do nothing.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.support.v4.view.ViewPager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class DiseaseVisitPageListener implements ViewPager.OnPageChangeListener {

	private Reference activityRef;
	
	DiseaseVisitPageListener(DiseaseVisitListActivity activity) {
		this.activityRef = new WeakReference(activity);
	}
	public final void onPageScrollStateChanged(int arg0) {
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	public final void onPageSelected(int page) {
		DiseaseVisitListActivity activity = (DiseaseVisitListActivity) activityRef.get();
		// If the activity has already been collected, the page selection is dropped.
		if (activity != null) {
			activity.selectTab(activity.tabIds.get(page));
		}
	}

}
