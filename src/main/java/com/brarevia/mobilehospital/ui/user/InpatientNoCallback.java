/*
 * Parses a JSON string reply to find the patient's inpatient number, then opens OrderMealActivity
 * with it. A header resultCode of "1" takes inpatient_no from the first content entry. Its last
 * ten characters are passed as the "inpno" extra. Any other code shows a no-record toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.ordermeal.OrderMealActivity;

import org.json.JSONObject;

final class InpatientNoCallback implements ResultCallback {
  final UserFamilyCardSelectActivity activity;

  InpatientNoCallback(UserFamilyCardSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    Log.d("TAG", "onParseFailed");
    Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFailure() {
    Log.d("TAG", "onConnectFailed");
    Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Object paramObject) {
    String result = (String) paramObject;
    try {
      JSONObject localJSONObject1 = new JSONObject(result);
      if ("1".equals(localJSONObject1.getJSONObject("header").getString(
              "resultCode"))) {
        String inpno = ((JSONObject) localJSONObject1.getJSONArray("content")
                .get(0)).getString("inpatient_no");
        Intent localIntent = new Intent(activity, OrderMealActivity.class);
        // Example: "ZY000123456789" gives "0123456789". A value shorter than ten characters makes
        // substring throw, and the catch below reports it as a parse error. An empty content array
        // ends the same way.
        localIntent.putExtra("inpno", inpno.substring(inpno.length() - 10, inpno.length()));
        activity.startActivity(localIntent);

      } else {
        Toast.makeText(activity, "无住院号记录", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      Toast.makeText(activity, "系统解析数据错误", Toast.LENGTH_SHORT).show();
    }
  }
}
