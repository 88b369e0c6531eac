/*
 * Handles the cancel-registration response for TodayRegsterRecordDetailActivity. Every callback
 * dismisses the progress indicator first. onFailure and onComplete show connection-failure and
 * parse-failure toasts, and onSuccess reads the result as a BaseRecord whose imageUrl carries the
 * outcome.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class TodayRegisterCancelCallback implements ResultCallback {

      final TodayRegsterRecordDetailActivity activity;

     TodayRegisterCancelCallback(TodayRegsterRecordDetailActivity todayregsterrecorddetailactivity)
     {
         activity = todayregsterrecorddetailactivity;
     }

    public final void onFailure()
    {
        Log.d("TAG", "onConnectFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(Object results) {
        activity.dismissProgress();
        BaseRecord base = (BaseRecord) results;
        boolean ischanged;
        // Only an imageUrl of exactly "1" counts as success; any other value shows a failure toast
        // and keeps the screen open.
        if(base.imageUrl.equals("1"))
        	ischanged=true;
        else
        	ischanged=false;
        if(ischanged) {
        	Toast.makeText(activity, R.string.cancle_regster_succeed, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // Returns the record's registerPosition to the calling screen under
            // "reservate_position" with RESULT_OK before the activity finishes.
            intent.putExtra("reservate_position", activity.registerPosition);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "取消失败！", Toast.LENGTH_SHORT).show();
        }
    }


    public final void onComplete()
    {
        Log.d("TAG", "onParseFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }
}
