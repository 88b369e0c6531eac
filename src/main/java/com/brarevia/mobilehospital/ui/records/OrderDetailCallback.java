/*
 * Handles the account lookup that precedes registration on the order detail screen. A "0000"
 * status moves straight on to submitting the registration; otherwise the progress closes and an
 * error is shown.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderDetailCallback  implements ResultCallback {
	
	final OrderRecordDetailActivity activity;
	
	OrderDetailCallback( OrderRecordDetailActivity  order){
		this.activity = order;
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
		 if(result instanceof StatusBean){
			 // The account is saved on the activity, where CardBalanceCallback later reads its
			 // code as the card balance.
			 activity.account = (StatusBean)result;
			 if(activity.account != null && "0000".equals(activity.account.imageUrl)){
				 // The progress dialog stays open here because the registration request continues
				 // the same operation.
				 OrderRecordDetailActivity.submitRegister(activity);
			 }else{
			    activity.dismissProgress();
			    Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(activity.account.extra), Toast.LENGTH_SHORT).show();
			 }
		 }
	}

	@Override
	public final void onComplete() {
		 Log.d("OrderDetailActivity", "onParseFailed");
	     this.activity.dismissProgress();
	     this.activity.showMessage( R.string.parse_data_failed );
	}

}
