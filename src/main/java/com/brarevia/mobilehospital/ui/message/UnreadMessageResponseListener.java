/*
 * Handles the network result for UnreadMessageFragment by writing straight into the fragment's
 * data and adapter fields. Each callback first hides the fragment's progress indicator. A
 * ReportList whose status is "0" fills the list, and any other status shows an error message.
 */
package com.brarevia.mobilehospital.ui.message;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ReportList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Receives the unread message request result for {@link UnreadMessageFragment}
 */
final class UnreadMessageResponseListener implements ResultCallback {

    final UnreadMessageFragment fragment;

    /**
     * @param fragment the fragment to find unread message data
     */
    UnreadMessageResponseListener(final UnreadMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        fragment.hideProgress();
        Log.d("HealthPediaFragment", "onConnectFailed");
        Toast.makeText(fragment.getActivity(), R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(final Object result) {
        fragment.hideProgress();
        Log.d("HealthPediaFragment", "onSucceed");
        // Results of any other type are ignored once the progress indicator is hidden.
        if (result instanceof ReportList) {
            fragment.data = (ReportList) result;
            // "0" is the only success status; otherwise the report's title is passed to
            // ErrorMessages to choose the toast text.
            if ("0".equals(fragment.data.status)) {
                fragment.adapter.setItems(fragment.data.reports);
                fragment.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(fragment.data.title),
                    Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onComplete() {
        // Hides the progress indicator and shows the parse-failed message every time this callback
        // runs.
        fragment.hideProgress();
        Toast.makeText(fragment.getActivity(), R.string.parse_data_failed, Toast.LENGTH_LONG).show();
        Log.d("HealthPediaFragment", "onParseFailed");
    }
}
