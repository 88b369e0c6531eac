/*
 * Handles the examination list request for ExaminationListActivity, closing the progress dialog
 * first on every path. A successful EntryListBean whose status is "0" has its entries appended to
 * the adapter's items, and notifyDataSetChanged then redraws the list. Any other status shows the
 * error message mapped from its title, and connection and parse failures show fixed toasts.
 */
package com.brarevia.mobilehospital.ui.lesson.examination;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.EntryListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ExaminationListCallback implements ResultCallback {
    final ExaminationListActivity activity;

    ExaminationListCallback(ExaminationListActivity activity) {
        this.activity = activity;
    }

    /**
     * 数据成功。
     */
    @Override
    public final void onSuccess(final Object params) {
        activity.hideProgress();
        if (params instanceof EntryListBean) {
            EntryListBean result = (EntryListBean) params;
            if (result.status.equals("0")) {
                // Entries are appended rather than replacing the list, so a second success would
                // add its entries after the first batch.
                activity.adapter.getItems().addAll(result.entries);
                activity.adapter.notifyDataSetChanged();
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
