/*
 * Checks the fee quote against the card balance before paying. On a "1" status it stores the quote
 * in the activity and compares price with balance. It then either opens the recharge dialog or
 * submits the payment.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.AddressBean;
import com.brarevia.mobilehospital.bean.patient.OptionListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final  class CardBalanceCallback implements ResultCallback {
	
	final OrderRecordDetailActivity activity;
	
	CardBalanceCallback( OrderRecordDetailActivity  order){
		this.activity = order;
	}

	@Override
    public final void onFailure() {	
        Log.d("TAG", "onConnectFailed");
        this.activity.dismissProgress();
        Toast.makeText(this.activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object result) {
		 this.activity.dismissProgress();
	     final OptionListBean bean = (OptionListBean)result;
		 if("1".equals(bean.imageUrl)){
			 // The first option holds the fee; its price string comes from getProvince() and is
			 // parsed as a float.
			 this.activity.fee = (AddressBean) bean.options.get(0);
			 float pri = Float.valueOf(this.activity.fee.getProvince());
			 // Balance is kept in cents
			 final float balance = this.activity.account.getCode()/100f;
			 // Example: a code of 1500 gives a balance of 15.0, so a price of 20 shows the
			 // shortage toast and the recharge dialog. A price of 15 proceeds, since equal amounts
			 // pass.
			 if(pri > balance ){
				final Toast toast = Toast.makeText(activity, "健康卡余额不足", Toast.LENGTH_SHORT);
				toast.show();
				 OrderRecordDetailActivity.showInsufficientBalanceDialog(this.activity);
			 }else{
				 OrderRecordDetailActivity.submitPayment(this.activity);
			 }
		 }
	}

	@Override
	public final void onComplete() {
       Log.d("TAG", "onParseFailed");
       this.activity.dismissProgress();
       Toast.makeText(this.activity, "onParseFailed", Toast.LENGTH_SHORT).show();
	}

}
