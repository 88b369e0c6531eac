/*
 * Click listener bound to one OnlineActivity; a click on the view with the id back finishes that
 * activity, and clicks from other views do nothing.
 */
package com.brarevia.mobilehospital.ui.online;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class OnlineBackListener implements View.OnClickListener {
	
	final OnlineActivity activity;
	
	OnlineBackListener(OnlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		
		switch(view.getId()) {
		case R.id.back:
			
			activity.finish();
			
			break;
		default:
			break;
		}
	}
}
