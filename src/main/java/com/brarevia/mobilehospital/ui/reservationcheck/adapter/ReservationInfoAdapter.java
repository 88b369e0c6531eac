/*
 * Binds each DoctorInfo in the inherited item list to a six-field detail row, caching the row's
 * TextViews in a ReservationInfoHolder kept in the view tag. The pairing of getters to views in
 * getView alone decides which bean value appears in which field.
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

public final class ReservationInfoAdapter extends BaseItemAdapter {

	public ReservationInfoAdapter(Activity context) {
		super(context);
	}
	
   
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
       ReservationInfoHolder mHolder;
		if (convertView == null) {
			LayoutInflater mInflater = activity.getLayoutInflater();
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied; the six lookups below run only for new rows.
			convertView = mInflater.inflate(R.layout.activity_reservation_cheak_info, null);
			
			mHolder = new ReservationInfoHolder();
			mHolder.bookTimeView= (TextView) convertView.findViewById(R.id.booktime);
			mHolder.checkNameView= (TextView) convertView.findViewById(R.id.cheakname);
			mHolder.numberView= (TextView) convertView.findViewById(R.id.number);
			mHolder.hisCodeView= (TextView) convertView.findViewById(R.id.hiscode);
			mHolder.teamNameView= (TextView) convertView.findViewById(R.id.teamname);
			mHolder.addressView = (TextView) convertView.findViewById(R.id.cheak_adress);
			
			convertView.setTag(mHolder);
		}else{
			mHolder = (ReservationInfoHolder) convertView.getTag();
		}
		 DoctorInfo doctorinfo =(DoctorInfo) items.get(position);
        
		// Unlike ReservationCheckAdapter, this shows the full getDept value with no ten-character
		// cut.
		mHolder.bookTimeView.setText(doctorinfo.getDept());
		mHolder.checkNameView.setText(doctorinfo.getTitle());
		mHolder.numberView.setText(doctorinfo.getPhoto());
		mHolder.hisCodeView .setText(doctorinfo.getName());
		mHolder.teamNameView.setText(doctorinfo.getIntro());
		mHolder.addressView.setText(doctorinfo.getHospital());
		return convertView;
	}
}
