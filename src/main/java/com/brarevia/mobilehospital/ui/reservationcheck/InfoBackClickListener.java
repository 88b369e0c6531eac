/*
 * Click handler for ReservationCheckInfoActivity: it finishes the activity when the clicked view
 * has the id R.id.back and ignores clicks on any other view.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class InfoBackClickListener implements View.OnClickListener{
	
	final ReservationCheckInfoActivity activity;	
	 
	InfoBackClickListener(ReservationCheckInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
       switch (view.getId()) {
		case R.id.back:
			activity.finish();
			break;
		default:
			break;
		}
	}
	
}
