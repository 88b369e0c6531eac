/*
 * Applies the third step's symptom-list response, and every callback dismisses the progress
 * indicator. A VisitList with status "0" replaces the adapter's items; an empty list prompts the
 * user to go straight to diagnosis and hides the next button. Other statuses show the
 * ErrorMessages text for the response's title. Connection and parse failures show long toasts.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.VisitList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class GuideSymptomThreeRequestCallback implements ResultCallback {
    final GuideSymptomThreeActivity activity;

    GuideSymptomThreeRequestCallback(GuideSymptomThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissProgress();
        Log.d("GuideSymptomActivity", "onSucceed");
        if (obj instanceof VisitList) {
            VisitList visits = (VisitList) obj;
            // 请求正常返回
            if (visits.status.equals("0")) {
                activity.adapter.setItems(visits.visits);
                // The adapter already holds the empty list here, so old rows are gone before the
                // toast; GONE also removes the next button's layout space.
                if (visits.visits.size() <= 0) {
                    Toast.makeText(activity, "已无并发症状，请直接诊断", Toast.LENGTH_LONG)
                            .show();
                    activity.nextButton.setVisibility(View.GONE);
                }
                // 请求异常返回信息
            } else {
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(visits.title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onFailure() {
        Log.d("GuideSymptomActivity", "onConnectFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onComplete() {
        Log.d("GuideSymptomActivity", "onParseFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
                .show();

    }
}
