/*
 * Handles the payment list fragment's clicks: the help link, opening the patient picker and
 * confirming a choice. Opening the picker preselects the first account, so confirming without
 * scrolling still leaves a cardInfo. Confirming shows that account's mobile field as the patient
 * label and loads that patient's bills.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;

final class PaymentListClickListener2 implements View.OnClickListener {
    final PaymentListFragment fragment;

    PaymentListClickListener2(PaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_use_help_text:
                UseHelpTipActivity.start(fragment.getActivity(), 4);
                break;
            case R.id.layout_select_patient:
                // Until the patient list has arrived, patientInfo is null and no card can be picked.
                if (fragment.patientInfo == null || fragment.patientInfo.getItems().isEmpty()) {
                    Toast.makeText(fragment.getActivity(), R.string.please_bind_card_msg, Toast.LENGTH_SHORT).show();
                } else {
                    fragment.pickerLayout.setVisibility(View.VISIBLE);
                    fragment.cardInfo = (AccountInfo) fragment.patientInfo.getItems().get(0);
                }
                break;
            case R.id.picker_yes:
                fragment.pickerLayout.setVisibility(View.GONE);
                // cardInfo is set either when the picker opens or by PatientSelectListener when
                // the selection changes.
                fragment.patientView.setText(fragment.cardInfo.getMobile());
                PaymentListFragment.queryPatientBills(fragment);
                break;
            default:
                break;
        }

    }
}
