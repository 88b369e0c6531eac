/*
 * Handles the three outcomes of the body-part consult request for GuideBodyPartActivity. Every
 * path first hides the activity's progress indicator. Connection and parse failures each show a
 * toast, and a ConsultList reply with status "0" replaces the adapter's items.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ConsultList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class BodyPartCallback implements ResultCallback {
    final GuideBodyPartActivity activity;

    BodyPartCallback(GuideBodyPartActivity context) {
        this.activity = context;
    }

    @Override
    public void onFailure() {
        // This handles a connection failure. The progress indicator is hidden before the toast, so
        // a failed request never leaves it on screen.
        Log.d("GuideBodyPartActivity", "onConnectFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        Log.d("GuideBodyPartActivity", "onParseFailed");
        activity.hideProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgress();
        Log.d("GuideBodyPartActivity", "onSucceed");
        if ((result instanceof ConsultList)) {
            ConsultList consult = (ConsultList) result;
            // Only status "0" counts as success. Any other status is turned into a readable
            // message by ErrorMessages from the reply's title. A result of any other type is
            // ignored silently and leaves the list unchanged.
            if (consult.status.equals("0")) {
                activity.adapter.setItems(consult.consults);
            } else {
                Toast.makeText(activity, ErrorMessages.getErrorMessage(consult.title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
