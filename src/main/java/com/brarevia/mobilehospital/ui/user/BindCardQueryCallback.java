/*
 * Reacts to a card lookup reply. Status "1" or "30013" continues, with an adult-card submission
 * when isFamily is set or a login refresh otherwise. An extra of "11019" reports a name/ID
 * mismatch, and status "0" asks for a card number by showing the health-card row.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class BindCardQueryCallback implements ResultCallback {
    final BindFamilyCardNewActivity activity;

    BindCardQueryCallback(BindFamilyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.dismissProgress();
        activity.showToastById(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        activity.showToastById(R.string.parse_data_failed);
    }

    @Override
    public void onSuccess(Object result) {
        // 关闭进度条
        activity.dismissProgress();
        ContactInfo item = (ContactInfo) result;
        if ("1".equals(item.status)
                || "30013".equals(item.status)) {
            if (activity.isFamily) {
                activity.submitAdultCard();
            } else {
                BindFamilyCardNewActivity.refreshLogin(activity);
            }
        } else if ("11019".equals(item.extra)) { // 姓名与身份证不一致
            activity.showToast("姓名与身份证不一致，请重新输入！");
        } else if ("0".equals(item.status)) {
            activity.showToast("未找到健康卡，请输入！");
            activity.findViewById(R.id.layout_newcard_healthcard).setVisibility(
                    View.VISIBLE);
        }
    }
}
