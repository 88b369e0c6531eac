/*
 * Opens ReservationCheckInfoActivity for the tapped row, passing the adapter item at that position
 * under the "bookedCheak" key; the detail screen reads it back as a DoctorInfo. The cast to
 * Serializable requires the item to implement that interface.
 */
package com.brarevia.mobilehospital.ui.reservationcheck;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class ReservationItemClickListener implements AdapterView.OnItemClickListener{

	final ReservationCheckActivity activity;	
	
	ReservationItemClickListener(ReservationCheckActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(activity,ReservationCheckInfoActivity.class);
		intent.putExtra("bookedCheak",(Serializable)(activity.adapter.getItems().get(position)));
		activity.startActivity(intent);
		
		
	}

}
