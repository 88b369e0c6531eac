/*
 * Fills the order record list from the query reply. A "1" in imageUrl loads the returned notices
 * into the adapter. Otherwise the adapter falls back to the activity's own records and an error
 * toast is shown.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.NoticeListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;

final class OrderListCallback  implements ResultCallback {
	
	final OrderRecordListActivity activity;
	
	OrderListCallback( OrderRecordListActivity activity){
		this.activity = activity;
	}

	@Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        this.activity.dismissProgress();
        Toast.makeText(this.activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Object result) {
		this.activity.dismissProgress();
        final NoticeListBean data = (NoticeListBean)result;
        if ("1".equals(data.imageUrl)){
        	// The adapter is set even when the list is empty, so old rows are cleared before the
        	// no-data dialog appears.
        	this.activity.adapter.setItems((ArrayList) data.notices);
        	if(data.notices.isEmpty()){
        		DialogUtils.getInstance();
        		DialogUtils.createNoDataDialog(activity).show();
        	}
        }else{
        	// The extra code is printed to standard output and mapped to user text by
        	// ErrorMessages.
        	this.activity.adapter.setItems(this.activity.records);
        	System.out.println(data.extra);
        	Toast.makeText(this.activity, ErrorMessages.getErrorMessage(data.extra), Toast.LENGTH_SHORT).show();
        }
        		
	}

	@Override
	public final void onComplete() {
        // onComplete is the parse-failure path and shows a fixed-text toast.
        Log.d("TAG", "onParseFailed");
        this.activity.dismissProgress();
        final Toast toast = Toast.makeText(this.activity, "onParseFailed", Toast.LENGTH_SHORT);
		toast.show();
	}

}
