/*
 * Handles the reply to the payment-link request. On onFailure or onComplete it dismisses the
 * progress and shows a toast, and on success it tries to open a fixed browser activity and then
 * marks the payment as pending.
 */
package com.brarevia.mobilehospital.ui.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class OrderDetailBrowserCallback implements ResultCallback {

    final OrderDetailActivity activity;

    OrderDetailBrowserCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object pData) {
        // The reply object is not read, so the intent is built the same way for every success.
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
        // Setting the class name sends the intent only to this browser activity, with no chooser;
        // if that activity is missing, startActivity throws ActivityNotFoundException, which is
        // caught below.
        it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            activity.startActivity(it);
        } catch (ActivityNotFoundException e) {
            // Stock browser is not present on this device.
        }

        // The pay state is reset after the browser launch is attempted.
        OrderDetailActivity.markPaymentPending(activity);
    }

    @Override
    public final void onComplete() {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }
}
