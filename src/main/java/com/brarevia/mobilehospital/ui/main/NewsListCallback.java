/*
 * Fills the news list of NewsManagerListActivity from the server response. Every outcome dismisses
 * the loading dialog, and connection or parse failures show a long toast. A RegisterList with
 * status "0" replaces the adapter items with its registers, while any other status shows the title
 * field mapped through ErrorMessages.
 */
package com.brarevia.mobilehospital.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Callback for the news list request
 */
final class NewsListCallback implements ResultCallback {

    final NewsManagerListActivity activity;

    NewsListCallback(final NewsManagerListActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        activity.dismissLoadingDialog();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(final Object result) {
        activity.dismissLoadingDialog();
        // A result of any other type is ignored once the dialog is dismissed.
        if (result instanceof RegisterList) {
            final RegisterList register = (RegisterList) result;
            // status must be non-null here, since equals is called on it.
            if (register.status.equals("0")) {
                activity.newsAdapter.setItems(register.registers);
            } else {
                Toast.makeText(activity, ErrorMessages
                        .getErrorMessage(register.title), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("TAG", "onParseFailed");
        activity.dismissLoadingDialog();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
    }

}
