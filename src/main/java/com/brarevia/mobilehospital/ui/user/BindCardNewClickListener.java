/*
 * Single click handler for the card-binding form that dispatches on the view id. The card-type
 * field opens a picker dialog, and the picker's two buttons set the type and show or hide the
 * parent-name, parent-ID and health-card rows. The add button validates and submits, and back
 * closes the screen.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;

final class BindCardNewClickListener implements View.OnClickListener {
    final BindFamilyCardNewActivity activity;

    BindCardNewClickListener(BindFamilyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id not listed below falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.et_newcard_cardtype:
                BindFamilyCardNewActivity.showCardTypeDialog(activity);
                break;
            case R.id.btn_cancel:
                BindFamilyCardNewActivity.dismissCardTypeDialog(activity);
                break;
            case R.id.btn_first:
                BindFamilyCardNewActivity.dismissCardTypeDialog(activity);
                // Adult card: cardTypeValue and the visible label get the same text, and all three
                // extra rows are hidden, leaving only the patient's own fields.
                activity.cardTypeValue = "成人开卡";
                activity.cardTypeText.setText("成人开卡");
                activity.findViewById(R.id.layout_newcard_parent_name).setVisibility(
                        View.GONE);
                activity.findViewById(R.id.layout_newcard_parent_idcard)
                        .setVisibility(View.GONE);
                activity.findViewById(R.id.layout_newcard_healthcard).setVisibility(
                        View.GONE);
                break;
            case R.id.btn_second:
                BindFamilyCardNewActivity.dismissCardTypeDialog(activity);
                // Child card: the parent's name and ID rows appear, while the health-card row
                // stays hidden; BindCardQueryCallback and BindCardResultCallback reveal it later
                // when no card is found.
                activity.cardTypeValue = "儿童开卡";
                activity.cardTypeText.setText("儿童开卡");
                activity.findViewById(R.id.layout_newcard_parent_name).setVisibility(
                        View.VISIBLE);
                activity.findViewById(R.id.layout_newcard_parent_idcard)
                        .setVisibility(View.VISIBLE);
                activity.findViewById(R.id.layout_newcard_healthcard).setVisibility(
                        View.GONE);
                break;
            case R.id.btn_newcard_add:
                // 隐藏软键盘
                UserSession.hideSoftKeyboard(activity);
                // Nothing is sent unless validateInput, given haveCard, returns true; haveCard
                // then picks submitCard for an existing card or submitNewCard for a new one.
                if (BindFamilyCardNewActivity.validateInput(activity, activity.haveCard)) {
                    if (activity.haveCard) {
                        BindFamilyCardNewActivity.submitCard(activity);
                    } else {
                        activity.submitNewCard();
                    }
                }
                break;
            case R.id.back:
                activity.finish();
                break;
        }
    }
}
