/*
 * Handles the submit and cancel buttons of PushDialogFragment.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class PushDialogClickListener implements View.OnClickListener {

    final PushDialogFragment fragment;

    PushDialogClickListener(PushDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
	        case R.id.bt_order_submit: {
	        	this.fragment.getActivity();
	        	// falls through to dismiss the dialog
	        }
            // Reached by a cancel tap and by fall-through from submit, so both buttons close the
            // dialog; other view ids do nothing.
            case R.id.bt_order_cancel: {
            	this.fragment.dismiss();
            	break;
            }
        }
    }
}
