/*
 * Handles the detail load outcome for the detail search screen in the same way the detail screen's
 * listener does. It dismisses the loading indicator first, then displays a DiseaseDetail whose
 * status is "0", or otherwise shows the message mapped from its title. The other callbacks toast a
 * parse or connection failure.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class SearchLoadListener implements ResultCallback {
	  final IllnessDetailSearchActivity activity;
	  SearchLoadListener(IllnessDetailSearchActivity activity){
		  this.activity = activity;
	  }
	@Override
	  public void onSuccess(Object data) {
		  activity.dismissLoading();
		  // Other result types are ignored once the indicator has closed.
		  if(data instanceof DiseaseDetail){
			 DiseaseDetail detail = (DiseaseDetail)data;
			 if(detail.status.equals("0")){
				 activity.showDetail(detail);
			 }else{
				 Toast.makeText(activity, ErrorMessages.getErrorMessage(detail.title), Toast.LENGTH_LONG)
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
