/*
 * Returns to the home screen after a request whatever its outcome. On a connection failure or
 * onComplete it first dismisses the progress and shows a toast, while success goes home at once.
 */
package com.brarevia.mobilehospital.ui.order;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.main.HomeActivity;

final class OrderDetailHomeCallback implements ResultCallback {

    final OrderDetailActivity activity;

    OrderDetailHomeCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
        HomeActivity.launch(activity);

    }

    @Override
    public final void onSuccess(Object pData) {
        // pData is not inspected, so any reply counts as success here.
        HomeActivity.launch(activity);
    }

    @Override
    public final void onComplete() {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
        HomeActivity.launch(activity);
    }
}
