/*
 * Applies the outcome of the disease detail request to DiseaseDetailActivity. Each of the three
 * callbacks hides the progress indicator first, so it never stays on screen. A success fills the
 * expandable list's adapter and opens every group. Connection and parse failures each show a long
 * toast.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class DiseaseDetailRequestCallback implements ResultCallback {
    final DiseaseDetailActivity activity;

    DiseaseDetailRequestCallback(DiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.hideProgress();
        Log.d("DiseaseDetailActivity", "onSucceed");

        // A result of any other type is ignored once the progress is hidden, and the list keeps
        // its earlier content.
        if (obj instanceof DiseaseInfo) {
            DiseaseInfo detail = (DiseaseInfo) obj;
            activity.adapter.setGuideData(detail);
            // Runs after setGuideData so getGroupCount counts the new data; for example, three
            // groups lead to expandGroup(0), expandGroup(1) and expandGroup(2).
            for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                activity.diseaseExpandableList.expandGroup(i);
            }
        }

    }

    @Override
    public final void onFailure() {
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG)
                .show();
        Log.d("DiseaseDetailActivity", "onConnectFailed");
    }

    @Override
    public final void onComplete() {
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG)
                .show();
        Log.d("DiseaseDetailActivity", "onParseFailed");
    }

}
