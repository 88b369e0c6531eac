/*
 * Handles the symptom request outcomes for GuideSymptomActivity2. Each path first dismisses the
 * progress dialog. Connection and parse failures each show a toast, and a VisitList with status
 * "0" becomes the adapter's items.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.VisitList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class Symptom2Callback implements ResultCallback {
    final GuideSymptomActivity2 activity;

    Symptom2Callback(GuideSymptomActivity2 context) {
        this.activity = context;
    }

    @Override
    public void onFailure() {
        // The log tag is the same one GuideSymptomActivity's callback uses, so entries from both
        // screens appear under one tag.
        Log.d("GuideSymptomActivity", "onConnectFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        Log.d("GuideSymptomActivity", "onParseFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgress();
        Log.d("GuideSymptomActivity", "onSucceed");
        if ((result instanceof VisitList)) {
            VisitList visits = (VisitList) result;
            if (visits.status.equals("0")) {
                // Items are set even when the list is empty, which clears the previous rows. A
                // toast then tells the user no accompanying symptoms remain and to go straight to
                // diagnosis.
                activity.adapter.setItems(visits.visits);
                if (visits.visits.size() <= 0)
                    Toast.makeText(activity, "已无并发症状,请直接诊断", Toast.LENGTH_LONG).show();
            } else {
                // A non-zero status maps the reply title through ErrorMessages. A result that is
                // not a VisitList is ignored.
                Toast.makeText(activity, ErrorMessages.getErrorMessage(visits.title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
