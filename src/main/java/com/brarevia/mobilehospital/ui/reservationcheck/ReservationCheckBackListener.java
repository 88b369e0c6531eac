/*
 * Finishes ReservationCheckActivity when a view with the id R.id.back is clicked; clicks on any
 * other view do nothing.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class ReservationCheckBackListener implements View.OnClickListener{
	
	final ReservationCheckActivity activity;	
	 
	ReservationCheckBackListener(ReservationCheckActivity activity){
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
