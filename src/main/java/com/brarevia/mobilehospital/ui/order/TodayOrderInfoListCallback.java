/*
 * Receives the order list for TodayOrderInfoListActivity, and every callback hides the loading
 * indicator first. A ContactListBean fills the order adapter with its contacts whatever its
 * status. The status then decides any extra notice: "2" with no contacts shows a no-data dialog,
 * and "0" shows a can-not-order toast. onFailure and onComplete show fixed string toasts.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.ContactListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class TodayOrderInfoListCallback implements ResultCallback {

    final TodayOrderInfoListActivity activity;

    TodayOrderInfoListCallback(final TodayOrderInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("TodayOrderInfoListActivity", "onConnectFailed");
        activity.hideLoading();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onSuccess(final Object data) {
        Log.d("TodayOrderInfoListActivity", "onSucceed");
        activity.hideLoading();
        if (data instanceof ContactListBean) {
            // The list view is hidden while the adapter items are replaced and made visible again
            // within this same call.
            activity.listView.setVisibility(View.GONE);

            ContactListBean list = (ContactListBean) data;
            activity.orderAdapter.setItems(list.contacts);

            activity.listView.setVisibility(View.VISIBLE);
            // Any status other than "2" or "0" shows the list with no further notice.
            if ("2".equals(list.status)) {
                if (list.contacts.isEmpty()) {
                    DialogUtils.init();
                    DialogUtils.createNoDataDialog(activity).show();
                }
            } else if ("0".equals(list.status)) {
                Toast.makeText(activity, R.string.can_not_order, Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    @Override
    public void onComplete() {
        Log.d("TodayOrderInfoListActivity", "onParseFailed");
        activity.hideLoading();
        activity.showToast(R.string.parse_data_failed);
    }

}
