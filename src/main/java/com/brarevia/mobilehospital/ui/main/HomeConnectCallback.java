/*
 * Handles the card-list response fetched before meal ordering. Every outcome first dismisses the
 * loading dialog; a connection failure or parse error then shows a toast. A status "0" result
 * opens meal ordering when the item list is non-empty and shows the bind-card dialog when it is
 * empty, and any other status shows the parse-failed toast.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.Intent;
import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.ordermeal.OrderMealActivity;

/**
 * Callback for the card list request made before opening meal ordering
 */
final class HomeConnectCallback implements ResultCallback {

    /** The outer class pointer */
    final HomeActivity activity;

    /**
     * Constructor for HomeConnectCallback class
     */
    HomeConnectCallback(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onFailure() {
        Log.d("HomeActivity", "onConnectFailed");
        activity.dismissLoadingDialog();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(final Object result) {
        activity.dismissLoadingDialog();
        final Intent intent;
        final ItemListBean itemList = (ItemListBean) result;
        // "0".equals is used, so a null status falls into the error branch instead of throwing.
        if ("0".equals(itemList.status)) {
            // getItems() must return a non-null list here; an empty list leads to the bind-card
            // dialog.
            if (!itemList.getItems().isEmpty()) {
                activity.openOrderMeal();
            } else {
                intent = new Intent(activity, OrderMealActivity.class);
                activity.showBindCardDialog(activity);
            }
        } else {
            activity.showToast(R.string.parse_data_failed);

        }
    }

    @Override
    public final void onComplete() {
        Log.d("HomeActivity", "onParseFailed");
        activity.dismissLoadingDialog();
        activity.showToast(R.string.parse_data_failed);
    }

}
