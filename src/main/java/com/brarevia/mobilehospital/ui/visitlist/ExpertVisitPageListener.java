/*
 * Keeps the tab highlight of ExpertVisitListActivity in step with swipes of its ViewPager. When a
 * page is selected, the page index is mapped through tabIds and passed to selectTab. The activity
 * is held weakly, so the listener cannot keep a finished activity alive; the scroll callbacks do
 * nothing.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.support.v4.view.ViewPager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class ExpertVisitPageListener implements ViewPager.OnPageChangeListener {

	private Reference activityRef;
	
	ExpertVisitPageListener(ExpertVisitListActivity activity) {
		this.activityRef = new WeakReference(activity);
	}
	public final void onPageScrollStateChanged(int arg0) {
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	public final void onPageSelected(int page) {
		ExpertVisitListActivity activity = (ExpertVisitListActivity) activityRef.get();
		// If the activity has already been collected, the page selection is ignored.
		if (activity != null) {
			activity.selectTab(activity.tabIds.get(page));
		}
	}

}
