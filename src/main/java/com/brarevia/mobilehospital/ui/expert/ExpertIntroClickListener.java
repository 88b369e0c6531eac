/*
 * Closes the expert introduction list when the back view is clicked. Clicks from other view ids
 * match no case and are ignored.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class ExpertIntroClickListener implements View.OnClickListener {
	final ExpertIntroActivity activity;
	ExpertIntroClickListener(ExpertIntroActivity activity) {
		this.activity=activity;
	}
    /**  
     * {@inheritDoc}  
     */  
    @Override  
    public void onClick(View v) {  
        switch (v.getId()) {  
            case R.id.back:                
            	activity.finish();
                break;  
        }  
    }

}
