/*
 * Handles the reply that lists the user's bound cards for PaymentListActivity. On status "0", it
 * makes sure the health card stored in the session is in the list, adding a built entry at the
 * front if not. It then wraps every card in a NoticeEntry numbered by position and gives them to
 * the picker. Other statuses show the matching error message, and connection or parse failures
 * show toasts. The stored patientInfo is what the click listener checks before it opens the
 * picker.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.NoticeEntry;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;

final class PaymentListDataCallback implements ResultCallback {

    final PaymentListActivity activity;

    PaymentListDataCallback(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("PaymentListFragment", "onConnectFailed");
        activity.dismissLoading();
        Toast.makeText(
                activity,
                R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        // The reply is stored on the activity before the status check, so any reply, successful or
        // not, replaces the previous list.
        activity.patientInfo = (ItemListBean) o;
        if ("0".equals(activity.patientInfo.status)) {

            String patientHealthCardId = UserSession.loadUserInfo(activity).healthCardId;
            boolean containsHealthCard = false;
            // Without a health card in the session, the list is used exactly as received.
            if (!TextUtils.isEmpty(patientHealthCardId)) {
                for (AccountInfo accountInfo : (ArrayList<AccountInfo>) activity.patientInfo
                        .getItems()) {
                    // A match on any card number sets the flag; the loop keeps going but the
                    // result is the same.
                    if (patientHealthCardId.equals(accountInfo.getCardNo()))
                        containsHealthCard = true;
                }
                if (!containsHealthCard) {
                    // The built entry reuses AccountInfo's setters: mobile holds the user's real
                    // name and address holds the user id, so the picker label shows the name.
                    AccountInfo info = new AccountInfo();
                    info.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
                    info.setCardNo(UserSession.loadUserInfo(activity).healthCardId);
                    info.setMobile(UserSession.loadUserInfo(activity).realName);
                    info.setAddress(UserSession.loadUserInfo(activity).id);
                    // Inserting at index 0 makes the user's own card the first entry, the one the
                    // click listener preselects.
                    activity.patientInfo.getItems().add(0, info);
                }
            }
            // Example: with three cards, the entries get the keys "0", "1" and "2" in list order,
            // matching each card's index.
            activity.patients = new ArrayList<NoticeEntry>();
            int index = 0;
            for (AccountInfo info : (ArrayList<AccountInfo>) activity.patientInfo
                    .getItems()) {
                activity.patients.add(new NoticeEntry(info, String
                        .valueOf(index)));
                index++;
            }
            // The picker is only updated when there is at least one card.
            if (!activity.patientInfo.getItems().isEmpty()) {
                activity.pickerView.setItems(activity.patients);
                activity.pickerView.refresh();
            }
        } else {
            // A non-"0" status is shown through ErrorMessages, and the picker is not touched.
            Toast.makeText(
                    activity,
                    ErrorMessages.getErrorMessage(activity.patientInfo.status),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        Log.d("PaymentListFragment", "onParseFailed");
        activity.dismissLoading();
        Toast.makeText(
                activity,
                R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
