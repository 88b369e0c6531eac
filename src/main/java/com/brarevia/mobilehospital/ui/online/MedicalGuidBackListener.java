/*
 * Click listener that finishes its MedicalGuidActivity when the clicked view has the id back, and
 * ignores clicks from any other view.
 */
package com.brarevia.mobilehospital.ui.online;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class MedicalGuidBackListener implements View.OnClickListener {
	
	final MedicalGuidActivity activity;
	
	MedicalGuidBackListener(MedicalGuidActivity activity) {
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
