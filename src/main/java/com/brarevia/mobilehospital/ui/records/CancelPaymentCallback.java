/*
 * Receives the result of a registration payment request for the order detail screen. Each outcome
 * first closes the progress dialog; success then finishes the screen and failures show a message.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DoctorListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CancelPaymentCallback  implements ResultCallback {
	
	final OrderRecordDetailActivity activity ;
	
	CancelPaymentCallback ( OrderRecordDetailActivity act){
		this.activity = act;
	}

	@Override
    public final void onFailure() {
        Log.d("OrderDetailActivity", "onConnectFailed");
        this.activity.dismissProgress();
        this.activity.showMessage( R.string.net_connect_failed ) ;

	}

	@Override
	public final void onSuccess(Object result) {
		 Log.d("OrderDetailActivity", "onSucceed");
		 this.activity.dismissProgress();
		 
		 // Only a DoctorListBean result is handled. Status "1" means the payment went through;
		 // anything else is turned into text from its extra code.
		 if(result instanceof DoctorListBean){
			 DoctorListBean bean = (DoctorListBean)result;

			 if("1".equals(bean.status)){
				 this.activity.showToast("挂号缴费成功");
				 this.activity.finish();
			 }else{
				Toast.makeText(activity, ErrorMessages.getErrorMessage(bean.extra), Toast.LENGTH_SHORT).show();
			 }
		 }
	}

	@Override
	public final void onComplete() {
		 // This callback treats onComplete as the parse-failure path.
		 Log.d("OrderDetailActivity", "onParseFailed");
		 this.activity.dismissProgress();
		 this.activity.showMessage( R.string.parse_data_failed ) ;
	}

}
