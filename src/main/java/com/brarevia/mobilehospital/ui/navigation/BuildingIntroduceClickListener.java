/*
 * Routes clicks on the building introduction screen: the two part buttons switch between the floor
 * lists, settings opens the user center or the login screen depending on session state, and back
 * finishes the activity; unknown ids do nothing.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class BuildingIntroduceClickListener implements View.OnClickListener {

	final BuildingIntroduceActivity activity;

	BuildingIntroduceClickListener(BuildingIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
        case R.id.building_part_1:
        	// Switches only while the other part's list is on screen, so tapping the part that is
        	// already shown does nothing.
        	if (activity.floorListPart2.isShown()) {
        		activity.showFirstPart();
        	}
            break;
        case R.id.building_part_2:
        	if (activity.floorList.isShown()) {
        		BuildingIntroduceActivity.showSecondPart(activity);
        	}
            break;
        case R.id.settings:
        	if (UserSession.isLoggedIn(activity)) {
    			UserCenterActivity.start(activity);
    		} else {
    			UserLoginActivity.start(activity);
    		}
            break;
        case R.id.back:
        	activity.finish();
        	break;
        default:
            break;
        }
	}
}
