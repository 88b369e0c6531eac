/*
 * Builds the card list for TodayOrderSelectCardActivity from the card query result. With status
 * "0" it adds an entry built from the session's user info, fills the card adapter, and opens the
 * card choice dialog if the list is empty. Any other status toasts the mapped error, and "11005"
 * also opens the login screen. onFailure and onComplete show fixed string toasts.
 */
package com.brarevia.mobilehospital.ui.order;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

import java.util.ArrayList;

final class TodayOrderSelectCardCallback implements ResultCallback {

    final TodayOrderSelectCardActivity activity;

    TodayOrderSelectCardCallback(final TodayOrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        activity.dismissProgress();
        // Expects an ItemListBean; the cast throws ClassCastException for any other type.
        final ItemListBean list = (ItemListBean) data;

        if ("0".equals(list.status)) {
            final String idenNo = UserSession.loadUserInfo(activity).healthCardId;

            final AccountInfo account = new AccountInfo();

            // With a health card id, the user's own entry is added only when no listed item has
            // the same card number, so it is never listed twice.
            if (!TextUtils.isEmpty(idenNo)) {
                boolean find = false;
                for (AccountInfo item : (ArrayList<AccountInfo>) list.getItems()) {
                    if (idenNo.equals(item.getCardNo())) {
                        find = true;
                    }
                }
                if (!find) {
                    account.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
                    account.setCardNo(UserSession.loadUserInfo(activity).healthCardId);
                    account.setMobile(UserSession.loadUserInfo(activity).realName);
                    account.setAddress(UserSession.loadUserInfo(activity).id);
                    // Inserted at index 0 so the user's own card comes first in the list.
                    list.getItems().add(0, account);
                }

            } else {
                // Without a health card id, the user's entry is appended at the end with an empty
                // card number, whatever the list already holds.
                account.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
                account.setCardNo("");
                final String mobile = UserSession.loadUserInfo(activity).realName;
                account.setAddress(UserSession.loadUserInfo(activity).id);
                // placeholder values for an unset number are shown as empty
                account.setMobile(TextUtils.isEmpty(mobile) || "000".equals(mobile)
                        || "0".equals(mobile) || "null".equals(mobile) ? "" : mobile);
                list.getItems().add(account);
            }

            activity.cardAdapter.setItems(list.getItems());
            if (list.getItems().isEmpty()) {
                activity.showCardChoiceDialog();
            }

        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(list.status),
                    Toast.LENGTH_SHORT).show();
            // The error toast shows first; "11005" then also opens the login screen without
            // finishing this activity.
            if (list.status.equals("11005")) {
                UserLoginActivity.start(activity);
            }
        }
    }

    @Override
    public void onFailure() {
        Log.d("TodayOrderSelectCardActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("TodayOrderSelectCardActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastRes(R.string.parse_data_failed);
    }
}
