/*
 * Click handler for PaymentListActivity. The help text opens the usage-help screen with the
 * argument 4. The patient selector opens the card picker once cards have loaded. The picker's
 * confirm button closes it, puts the chosen card's mobile field into the patient label and queries
 * that card's bills. Back finishes the activity.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;

final class PaymentListClickListener implements View.OnClickListener {

    final PaymentListActivity activity;

    PaymentListClickListener(PaymentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.payment_use_help_text:
            UseHelpTipActivity.start(activity,
                    4);
            break;
        case R.id.layout_select_patient:
            // patientInfo is set only by the data callback; until it arrives no card can be picked.
            if (activity.patientInfo == null || activity.patientInfo.getItems()
                    .isEmpty()) {
                Toast.makeText(
                        activity,
                        R.string.please_bind_card_msg,
                        Toast.LENGTH_SHORT).show();
            } else {
                activity.pickerLayout
                        .setVisibility(View.VISIBLE);
                // The first card is preselected so that confirming without scrolling still has a
                // card; picking in the picker replaces it through the item-select listener.
                activity.cardInfo = (AccountInfo) activity.patientInfo
                        .getItems().get(0);
            }
            break;
        case R.id.picker_yes:
            activity.pickerLayout
                    .setVisibility(View.GONE);
            // The label shows getMobile; for the user's own health card, which the data callback
            // adds, that field holds the real name.
            activity.patientView
                    .setText(activity.cardInfo
                            .getMobile());
            // Bills are queried right after the label update, while cardInfo holds the confirmed
            // choice.
            PaymentListActivity.queryPatientBills(activity);
            break;
        case R.id.back:
            activity.finish();
            break;
        }
    }
}
