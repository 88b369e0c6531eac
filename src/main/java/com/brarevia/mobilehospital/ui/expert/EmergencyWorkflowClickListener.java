/*
 * Closes the emergency workflow screen when the back view is clicked. Clicks from any other view
 * id match no case and do nothing.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class EmergencyWorkflowClickListener implements View.OnClickListener {  
	final EmergencyWorkflowActivity activity;
	EmergencyWorkflowClickListener(EmergencyWorkflowActivity activity) {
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
