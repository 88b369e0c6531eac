/*
 * Receives the outcome of the survey list request and updates UserSurveyActivity; each of the
 * three callbacks first hides the loading indicator, so it is removed on every outcome.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CommentList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class SurveyResultCallback implements ResultCallback {

    final UserSurveyActivity activity;

    SurveyResultCallback(UserSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
        Log.d("UserSurveyActivity", "onConnectFailed");
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object response) {
        activity.hideLoading();
        Log.d("UserSurveyActivity", "onSucceed");
        // Responses of any other type are ignored once the loader is hidden.
        if (response instanceof CommentList) {
            CommentList commentList = (CommentList) response;
            // Status "0" replaces the adapter's items with the returned comments and refreshes the
            // list; any other status shows the server's extra text as a long toast.
            if (commentList.status.equals("0")) {
                activity.surveyAdapter.setItems(commentList.comments);
                activity.surveyAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, commentList.extra,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onComplete() {
        // Logs a parse failure and shows a fixed message; the adapter's items are left as they
        // were.
        activity.hideLoading();
        Toast.makeText(activity, "您好，目前满意度调查尚未添加题库",
                Toast.LENGTH_LONG).show();
        Log.d("UserSurveyActivity", "onParseFailed");
    }
}
