/*
 * Builds the list of patients the user can pay for from the server's reply and opens the picker
 * with them. A status of "0" counts as success. The logged-in user's own health card is then put
 * first if the reply lacks it, and every account is wrapped in a NoticeEntry keyed by its
 * position. The fragment's patientInfo, patients and pickerView are all set here, and the other
 * listeners read patientInfo afterwards.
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

final class PatientListFragmentCallback implements ResultCallback {

    final PaymentListFragment fragment;

    PatientListFragmentCallback(PaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        Log.d("PaymentListFragment", "onConnectFailed");
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(),
                R.string.net_connect_failed, Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onSuccess(Object result) {
        fragment.dismissLoading();
        fragment.patientInfo = (ItemListBean) result;
        if ("0".equals(fragment.patientInfo.status)) {
            // An empty or null default card skips the check, so no extra account is added.
            String defaultCard = UserSession.loadUserInfo(fragment.getActivity()).healthCardId;
            if (!TextUtils.isEmpty(defaultCard)) {
                boolean hasCard = false;
                // Stops at the first account whose card number equals the default card.
                for (AccountInfo info : (ArrayList<AccountInfo>) fragment.patientInfo.getItems()) {
                    if (defaultCard.equals(info.getCardNo())) {
                        hasCard = true;
                        break;
                    }
                }
                // the logged-in user's own card goes first if it is not in the list
                if (!hasCard) {
                    // The added AccountInfo takes its fields from the session as the code maps
                    // them: patient id from patientCardId, card number from healthCardId, mobile
                    // from realName and address from id.
                    AccountInfo info = new AccountInfo();
                    info.setPatientId(UserSession.loadUserInfo(fragment.getActivity()).patientCardId);
                    info.setCardNo(UserSession.loadUserInfo(fragment.getActivity()).healthCardId);
                    info.setMobile(UserSession.loadUserInfo(fragment.getActivity()).realName);
                    info.setAddress(UserSession.loadUserInfo(fragment.getActivity()).id);
                    fragment.patientInfo.getItems().add(0, info);
                }
            }
            fragment.patients = new ArrayList<>();
            // Keys are positions as strings, so after an insert the user's own card gets "0" and
            // the rest shift up; e.g. two server accounts become "1" and "2".
            int index = 0;
            for (AccountInfo patient : (ArrayList<AccountInfo>) fragment.patientInfo.getItems()) {
                fragment.patients.add(new NoticeEntry(patient, String.valueOf(index++)));
            }
            // With no accounts the picker stays closed and no message is shown.
            if (!fragment.patientInfo.getItems().isEmpty()) {
                fragment.pickerView.setItems(fragment.patients);
                fragment.pickerView.show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(fragment.patientInfo.status), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onComplete() {
        Log.d("PaymentListFragment", "onParseFailed");
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(),
                R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }
}
