/*
 * Closes the inpatient notice screen when the back view is clicked. Clicks from any other view id
 * match no case and do nothing.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class InhospitalNoticeClickListener implements View.OnClickListener {  
	final InhospitalNoticeActivity activity;
	InhospitalNoticeClickListener(InhospitalNoticeActivity activity) {
		this.activity=activity;
	}
    @Override  
    public void onClick(View v) {  
        switch (v.getId()) {  
            case R.id.back:                
            	activity.finish();
                break;  
        }  
    }
}
