/*
 * Fills the family-card selection list from an ItemListBean reply and makes sure the account
 * holder's own card appears in it. When the status is "0" and a health card id is stored, the
 * items are scanned for that card number. If it is absent, an AccountInfo built from the stored
 * user info is inserted at the front. The list then goes to the activity's adapter, with a
 * bind-card prompt when it is empty; other statuses show the text ErrorMessages maps from the
 * status.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;

/**
 * 就诊列表回调方法
 */
final class FamilyCardSelectCallback implements ResultCallback {

    final UserFamilyCardSelectActivity activity;

    FamilyCardSelectCallback(UserFamilyCardSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * 数据解析失败
     */
    @Override
    public final void onComplete() {
        Log.d("OrderNumListActivity", "onParseFailed");
        activity.hideProgress();
        activity.showToast(R.string.parse_data_failed);

    }

    /**
     * 连接失败异常
     */
    @Override
    public final void onFailure() {
        Log.d("OrderNumListActivity", "onConnectFailed");
        activity.hideProgress();
        activity.showToast(R.string.net_connect_failed);

    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object paramObject) {
        /** 隐藏动画 */
        activity.hideProgress();
        ItemListBean localRegResult = (ItemListBean) paramObject;
        if ("0".equals(localRegResult.status)) {

            String patientcard_id = UserSession.loadUserInfo(activity).healthCardId;
            if (!TextUtils.isEmpty(patientcard_id)) {
                // The loop continues after a match. add only records whether any item carries the
                // stored card number.
                boolean add = false;
                for (AccountInfo bean : (ArrayList<AccountInfo>) localRegResult.getItems()) {
                    if (patientcard_id.equals(bean.getCardNo())) {
                        add = true;
                    }
                }

                if (!add) {
                    // The field pairings follow CardInfoClickListener: realName goes in the mobile
                    // slot, and here the user id goes in the address slot.
                    AccountInfo account = new AccountInfo();
                    account.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
                    account.setCardNo(UserSession.loadUserInfo(activity).healthCardId);
                    account.setMobile(UserSession.loadUserInfo(activity).realName);
                    account.setAddress(UserSession.loadUserInfo(activity).id);

                    // Index 0 puts the holder's own card first in the adapter's list.
                    localRegResult.getItems().add(0, account);
                }
            }

            activity.adapter.setItems(localRegResult.getItems());
            if (localRegResult.getItems().isEmpty()) { // 如果就诊人为空提示
                activity.showToast("请先绑定就诊卡");
            }
        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(localRegResult.status),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
