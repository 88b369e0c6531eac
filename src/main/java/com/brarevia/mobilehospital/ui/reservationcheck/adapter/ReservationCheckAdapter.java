/*
 * Binds each DoctorInfo in the inherited item list to a two-field row: the first ten characters of
 * getDept go to the time view and getTitle goes to the name view. Rows are recycled by storing a
 * ReservationCheckHolder in the view tag.
 */
package com.brarevia.mobilehospital.ui.reservationcheck.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DoctorInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

public final class ReservationCheckAdapter extends BaseItemAdapter {
	
	public ReservationCheckAdapter(Activity context) {
		super(context);
	}
	
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        ReservationCheckHolder mHolder;
		// Only new rows are inflated and searched for their views; recycled rows hand back their
		// cached views from the tag.
		if (convertView == null) {
			LayoutInflater mInflater = activity.getLayoutInflater();
			convertView = mInflater.inflate(R.layout.reservation_cheak_item, null);
			
			mHolder = new ReservationCheckHolder();
			mHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			mHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			
			convertView.setTag(mHolder);
		}else{
			mHolder = (ReservationCheckHolder) convertView.getTag();
		}
		
       DoctorInfo doctorinfo =(DoctorInfo) items.get(position);
        // getDept must hold at least ten characters or substring throws; a 16-character value
        // shows only its first 10.
        String doctortime = doctorinfo.getDept().substring(0, 10);
		
		mHolder.timeView.setText(doctortime);
		mHolder.nameView.setText(doctorinfo.getTitle());
        
		return convertView;
	}
}
