/*
 * Handles the reply to a reservation cancel request. It hides the cancel progress, and on success
 * reports the list position back to the launching screen and closes the detail screen.
 */
package com.brarevia.mobilehospital.ui.records;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CancelReservationCallback implements ResultCallback {
	
	final OrderRecordDetailActivity  activity;
	
	CancelReservationCallback( OrderRecordDetailActivity act ){
		this.activity = act;
	}

	@Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        this.activity.dismissCancelProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object result) {
		activity.dismissCancelProgress();
        // The result is expected to be a BaseRecord whose imageUrl field holds the status code,
        // with "1" meaning the cancel succeeded.
        final BaseRecord reservation =(BaseRecord)result;
        if (reservation.imageUrl.equals("1"))
        {
        	Toast.makeText(activity, R.string.cancle_reservate_succeed, Toast.LENGTH_SHORT).show();
            final Intent intent = new Intent();
            // The row index the detail screen was opened with goes back under reservate_position
            // with RESULT_OK, so the caller can drop that row.
            intent.putExtra("reservate_position", this.activity.position);
            this.activity.setResult(android.app.Activity.RESULT_OK, intent);
        	this.activity.finish();
		}
        else
        {
			Toast.makeText(activity, "取消失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onComplete() {
        Log.d("TAG", "onParseFailed");
        this.activity.dismissCancelProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
	}

}
