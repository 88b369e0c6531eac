/*
 * Handles the reply to a user-info update. Status "0" shows a success toast, calls the activity's
 * updateLocalUserInfo and closes the screen. Any other status shows a failure toast with the
 * server content appended when there is any.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UserInfoDetailCallback implements ResultCallback{
    final UserInfoDetailActivity activity;

    UserInfoDetailCallback(UserInfoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.hideProgress();
        BaseRecord record = (BaseRecord) data;
        if(record.status.equals("0")){
            Toast.makeText(activity, "成功修改用户信息", Toast.LENGTH_SHORT).show();

            UserInfoDetailActivity.updateLocalUserInfo(activity);;
            activity.finish();
        }else{
            // An empty or null content appends nothing, leaving just the failure text.
            Toast.makeText(activity, "修改用户信息失败" +
                    (TextUtils.isEmpty(record.content) ? "" : record.content), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
