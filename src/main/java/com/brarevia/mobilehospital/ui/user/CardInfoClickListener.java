/*
 * Opens UserCardInfoActivity for the signed-in user's own card when the view is clicked. It builds
 * an AccountInfo from the stored user info and marks it as not a family card.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;

final class CardInfoClickListener implements View.OnClickListener {
  final UserCenterActivity activity;

  CardInfoClickListener(UserCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    AccountInfo localAccountInfo = new AccountInfo();
    // The AccountInfo mobile field is filled with the stored realName. FamilyCardSelectCallback
    // uses the same pairing for the entry it prepends.
    localAccountInfo.setMobile(UserSession.loadUserInfo(activity).realName);
    localAccountInfo.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
    localAccountInfo.setCardNo(UserSession.loadUserInfo(activity).healthCardId);
    Intent localIntent = new Intent(activity, UserCardInfoActivity.class);
    localIntent.putExtra("cardInfo", localAccountInfo);
    localIntent.putExtra("IS_FAMILY", false);
    activity.startActivity(localIntent);
  }
}
