/*
 * Maps a tap on the zoomable floor image to a clickable area and opens that area's building
 * introduction.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.view.View;

import com.brarevia.mobilehospital.bean.area.ClickArea;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

final class PhotoTapListener implements OnPhotoTapListener {

	final PlaneNavigationActivity activity;

	PhotoTapListener(PlaneNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPhotoTap(View v, float x, float y) {
		// Tap positions arrive as fractions of the image; scaling by 100 gives a 0–100 grid, e.g.
		// (0.42, 0.7) tests point (42, 70).
		float fx = x * 100;
		float fy = y * 100;
		
		int regionCount = activity.regionList.size();
		for (int i = 0; i < regionCount; i++) {
			// The first matching region in list order wins.
			if (((ClickArea) activity.regionList.get(i)).getRegion().contains((int) fx, (int) fy)) {
				PlaneNavigationActivity.openBuildingIntroduce(activity, (ClickArea) activity.regionList.get(i));
				break;
			}
		}
	}
}
