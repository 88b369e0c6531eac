/*
 * Receives the article request's outcome and updates HealthPediaArticleDetailActivity; every path
 * first dismisses the progress dialog.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Schedule;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * 
 * @Description 百科详细信息回调
 */
final class DetailResultCallback implements ResultCallback {

    /** HealthPediaArticleDetailActivity */
    final HealthPediaArticleDetailActivity activity;

    /**
     * constructed
     * 
     * @param activity activity
     */
    DetailResultCallback(HealthPediaArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        this.activity.dismissProgress();
        this.activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.dismissProgress();

        // A result of any other type is ignored once the dialog is gone.
        if (result instanceof Schedule) {
            Schedule info = (Schedule) result;
            // Status "0" means success: the Schedule's place field holds the article HTML, loaded
            // with no base URL. Any other status shows the message ErrorMessages maps from the
            // title field.
            if ("0".equals(info.status)) {
                this.activity.webView.loadDataWithBaseURL(null, info.place,
                        "text/html", "UTF8", null);
            }
            else {
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(info.title),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComplete() {
        this.activity.dismissProgress();
        // Here onComplete reports a data parsing failure to the user.
        this.activity.showToast(R.string.parse_data_failed);
    }
}
