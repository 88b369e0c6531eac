/*
 * Receives the outcome of the category load and fills the category list adapter. Each of the three
 * callbacks first dismisses the activity's loading indicator. On success with status "0" the
 * adapter items are replaced with the loaded registers; a non-zero status shows the error message
 * mapped from the response title. The other two callbacks show parse-failure or connection-failure
 * toasts.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CategoryLoadListener implements ResultCallback {
	  final IllnessCategoryListActivity activity;
	  CategoryLoadListener(IllnessCategoryListActivity activity){
		  this.activity = activity;
	  }
	@Override
	  public void onSuccess(Object data) {
		  activity.dismissLoading();
		  // Data of any other type is dropped silently after the indicator has been dismissed.
		  if(data instanceof RegisterList){
			 RegisterList registerList = (RegisterList)data;
			 if(registerList.status.equals("0")){
				 activity.adapter.setItems(registerList.registers); 
			 }else{
				 Toast.makeText(activity, ErrorMessages.getErrorMessage(registerList.title), Toast.LENGTH_LONG)
				 .show();
			 }
		  }
	}
	@Override
	  public void onComplete() {
		Log.d("TAG", "onParseFailed");
		activity.dismissLoading();
		Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
		 .show();
	}
	@Override
	public void onFailure() {
		Log.d("TAG", "onConnectFailed");
		activity.dismissLoading();
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG)
		 .show();
	}
}
