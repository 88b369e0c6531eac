/*
 * Handles the positive button of the meal service dialog. It closes the dialog, shows the
 * activity's loading dialog, and sends the stored session ID and user name to
 * FamilyCardListLoader. The loader's reply reaches HomeConnectCallback through HttpResultListener.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.DialogInterface;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;

import java.util.HashMap;

/**
 * Confirms the meal service: looks up the account's cards, which HomeConnectCallback receives
 */
final class MealServiceDialogClickListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    MealServiceDialogClickListener(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.showLoadingDialog();
        // Read on each click, so the request carries whatever session the store holds at that
        // moment.
        UserInfo info = UserSession.loadUserInfo(activity);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("SessionID", info.sessionId);
        params.put("UserName", info.userName);
        new FamilyCardListLoader(new HttpResultListener(new HomeConnectCallback(activity)), params, activity);
    }
}
