/*
 * Fills UserCardInfoActivity's form with a health card's details and then sends a follow-up
 * account request. For a status "1" reply with a non-empty name, it copies the reply fields into
 * the inputs, sets the balance label to a querying placeholder, and builds an AccountInfoLoader
 * with session, terminal and card parameters and activity.recordTask. A status "1" reply with an
 * empty name is treated as a card that does not exist, and the screen closes. Any other status
 * shows a toast with the reply's extra field.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.remote.task.AccountInfoLoader;
import com.brarevia.mobilehospital.storage.StoragePaths;

import java.util.HashMap;

final class CardInfoCallback implements ResultCallback {
    final UserCardInfoActivity activity;

    CardInfoCallback(UserCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("UserCardInfoActivity", "onConnectFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissLoading();
        CardInfo cardInfoRsult = ((CardInfo) obj);
        if ("1".equals(cardInfoRsult.status)) {
            if (!TextUtils.isEmpty(cardInfoRsult.getName())) {
                activity.idCardInput.setText(cardInfoRsult.getIdenNo());
                activity.phoneInput.setText(cardInfoRsult.getHomeTel());
                activity.addressInput.setText(cardInfoRsult.getHome());
                activity.nameInput.setText(cardInfoRsult.getName());
                activity.hospitalIdInput.setText(cardInfoRsult.getCardId());
                // The health card number comes from activity.cardInfo rather than from the reply.
                activity.healthIdInput.setText(activity.cardInfo.getCardNo());
                activity.balanceView.setText("查询中...");
                HashMap<String, String> params = new HashMap<String, String>();
                // loadUserInfo is called once for each field. SESSIONID and USERNAME come from the
                // stored login, MID, TID and TNAME from the StoragePaths config keys, and CPSW is
                // fixed at "0".
                params.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
                params.put("USERNAME", UserSession.loadUserInfo(activity).userName);
                params.put("MID", StoragePaths.configKeyPrimary);
                params.put("TID", StoragePaths.configKeySecondary);
                params.put("TNAME", StoragePaths.configKeyTertiary);
                params.put("CPSW", "0");
                params.put("CCARDNO", activity.cardInfo.getCardNo());
                params.put("IDENNO", cardInfoRsult.getIdenNo());
                // NAME is read from the mobile field of activity.cardInfo. UserCenterClickListener
                // fills that field with the stored real name.
                params.put("NAME", activity.cardInfo.getMobile());
                new AccountInfoLoader(activity.recordTask, params, activity);
                return;
            }
            // A status "1" reply without a name means no card was found: the activity shows a
            // toast and closes.
            activity.showToast("健康卡不存在");
            activity.finish();
            return;
        }
        // extra is appended as it is, so a null extra shows as the text "null".
        activity.showToast("获取健康卡详情失败 " + cardInfoRsult.extra);
    }

    @Override
    public final void onComplete() {
        Log.d("UserCardInfoActivity", "onParseFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.parse_data_failed);
    }

}
