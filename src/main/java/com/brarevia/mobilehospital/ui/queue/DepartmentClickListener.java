/*
 * Handles the back and settings buttons of DepartmentListActivity: back finishes the activity, and
 * settings opens the user center when a session is logged in and the login screen otherwise.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class DepartmentClickListener implements View.OnClickListener
{

	final DepartmentListActivity activity;

	DepartmentClickListener(DepartmentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Views with any other id are ignored.
		switch (v.getId())
		{
			case R.id.back:
				activity.finish();
				break;
			case R.id.settings:
				if (UserSession.isLoggedIn(activity))
				{
					UserCenterActivity.start(activity);
				}
				else
				{
					UserLoginActivity.start(activity);
				}
				break;
		}
	}
}
