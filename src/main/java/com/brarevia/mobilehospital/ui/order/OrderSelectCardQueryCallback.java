/*
 * Fills OrderSelectCardActivity's card list from the account-list reply. Status "0" means success:
 * the list is merged with the card stored in the user session and handed to cardAdapter. A session
 * card number missing from the reply puts a session-built entry first, and no session card number
 * appends an entry with an empty card number. Other statuses show their mapped error text, and
 * connection or parse failures only toast.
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

import java.util.Iterator;

final class OrderSelectCardQueryCallback implements ResultCallback {
    final OrderSelectCardActivity activity;

    OrderSelectCardQueryCallback(OrderSelectCardActivity orderSelectCardActivity) {
        this.activity = orderSelectCardActivity;
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onFailure() {
        Log.d("OrderSelectCardActivity", "onConnectFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.net_connect_failed);
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onSuccess(Object data) {
        this.activity.dismissProgress();
        ItemListBean result = (ItemListBean) data;
        if ("0".equals(result.status)) {
            String cardNo = UserSession.loadUserInfo(this.activity).healthCardId;
            AccountInfo item = new AccountInfo();
            if (!TextUtils.isEmpty(cardNo)) {
                boolean contains = false;
                Iterator<AccountInfo> it = result.getItems().iterator();
                // The scan has no break, so it walks the whole list; one match anywhere is enough
                // to skip the insert.
                while (it.hasNext()) {
                    if (cardNo.equals(it.next().getCardNo())) {
                        contains = true;
                    }
                }
                if (!contains) {
                    // The session entry maps patientCardId to the patient id, healthCardId to the
                    // card number, realName into the mobile slot and id into the address slot.
                    item.setPatientId(UserSession.loadUserInfo(this.activity).patientCardId);
                    item.setCardNo(UserSession.loadUserInfo(this.activity).healthCardId);
                    item.setMobile(UserSession.loadUserInfo(this.activity).realName);
                    item.setAddress(UserSession.loadUserInfo(this.activity).id);
                    // Index 0 puts the user's own card at the top, ahead of the cards the reply
                    // returned.
                    result.getItems().add(0, item);
                }
            } else {
                item.setPatientId(UserSession.loadUserInfo(this.activity).patientCardId);
                item.setCardNo("");
                String mobile = UserSession.loadUserInfo(this.activity).realName;
                // Placeholder names "000", "0" and "null", like an empty one, become "", so the
                // entry carries no name.
                item.setMobile((TextUtils.isEmpty(mobile) || "000".equals(mobile) || "0".equals(mobile) || "null".equals(mobile)) ? "" : mobile);
                result.getItems().add(item);
            }
            this.activity.cardAdapter.setItems(result.getItems());
            if (result.getItems().isEmpty()) {
                this.activity.showCardChoiceDialog();
                return;
            }
            return;
        }
        Toast.makeText(this.activity, ErrorMessages.getErrorMessage(result.status), Toast.LENGTH_SHORT).show();
        // After the error toast, status "11005" additionally starts UserLoginActivity.
        if (result.status.equals("11005")) {
            UserLoginActivity.start(this.activity);
        }
    }

    @Override // com.brarevia.mobilehospital.component.network.ResultCallback
    public final void onComplete() {
        Log.d("OrderSelectCardActivity", "onParseFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.parse_data_failed);
    }
}
