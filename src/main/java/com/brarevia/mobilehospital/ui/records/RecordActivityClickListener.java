/*
 * Shared click handler for views of RecordActivity that dispatches on the clicked view's id; any
 * other id does nothing.
 */
package com.brarevia.mobilehospital.ui.records;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class RecordActivityClickListener implements View.OnClickListener {
	
	final RecordActivity activity;
		 		  
	RecordActivityClickListener(RecordActivity activity) {
		this.activity = activity;
	}
		 		  
	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.settings) {
        	// Settings goes to the user center when a session is logged in and to the login screen
        	// otherwise.
        	if(UserSession.isLoggedIn(activity)) {
                UserCenterActivity.start(activity);	        		
        	} else {
                UserLoginActivity.start(activity);
        	}
        } else if (v.getId() == R.id.record_use_help_text) {
        	UseHelpTipActivity.start(activity, 5);
        } else if(v.getId() == R.id.back) {
        	// The back view closes RecordActivity itself rather than starting another screen.
        	activity.finish();
        }
    }
}
