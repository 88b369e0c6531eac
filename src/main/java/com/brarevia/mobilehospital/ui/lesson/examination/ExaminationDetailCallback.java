/*
 * Receives the outcome of the examination detail request for ExaminationDetailActivity, and every
 * path first dismisses the progress dialog. On success, a PatientBean whose status is "0" has its
 * phone field rendered as HTML in the page's web view, while any other status shows the error text
 * looked up from its title. Connection and parse failures show fixed toasts.
 */
package com.brarevia.mobilehospital.ui.lesson.examination;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ExaminationDetailCallback implements ResultCallback {
    final ExaminationDetailActivity activity;

    ExaminationDetailCallback(ExaminationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 数据成功。
     */
    @Override
    public final void onSuccess(final Object params) {
        activity.hideProgress();
        // A result of any other type is dropped once the dialog is closed.
        if (params instanceof PatientBean) {
            PatientBean result = (PatientBean) params;
            if (result.status.equals("0")) {
                activity.webView.loadDataWithBaseURL(null, result.phone, "text/html", "UTF8", null);
            } else {
                Toast.makeText(activity, ErrorMessages.getErrorMessage(result.title), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 网络连接失败。
     */
    @Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * 解析失败。
     */
    @Override
    public final void onComplete() {
        Log.d("TAG", "onParseFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
    }

}
