/*
 * Handles each page reply for HealthPediaArticleListActivity, writing back into its loading,
 * hasMore, articles and adapter. onFailure and onComplete dismiss the progress dialog, show a
 * toast and clear loading, so a later scroll can request again.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DeptGroup;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

/**
 * 
 * @Description 百科列表回调
 */
final class ListResultCallback implements ResultCallback {

    /** HealthPediaArticleListActivity */
    final HealthPediaArticleListActivity activity;

    /**
     * constructed
     * 
     * @param activity activity
     */
    ListResultCallback(HealthPediaArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("HealthPediaArticleListActivity", "onConnectedFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.net_connect_failed);
        this.activity.loading = false;
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("HealthPediaArticleListActivity", "onSucceed");
        // loading is cleared before the type check, so even an unexpected result type lets the
        // next scroll request a page.
        this.activity.loading = false;

        if (result instanceof DeptGroup) {
            DeptGroup group = (DeptGroup) result;
            if ("0".equals(group.status)) {
                // Each page is appended to the list the adapter shows, so earlier pages stay and
                // notifyDataSetChanged redraws it.
                this.activity.articles.addAll(group.doctors);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.dismissProgress();
                // deptCode is compared as the last page number and must parse as an int. On page 2
                // of "5" hasMore stays true; on page 5 it becomes false, which stops further
                // loads.
                if (this.activity.pageNum < Integer
                        .parseInt(group.deptCode)) {
                    this.activity.hasMore = true;
                }
                else {
                    this.activity.hasMore = false;
                }
                // An empty page opens the no-data dialog after DialogUtils.init.
                if (group.doctors.isEmpty()) {
                    DialogUtils.init();
                    DialogUtils.createNoDataDialog(activity).show();
                }
            }
            else {
                this.activity.dismissProgress();
                Toast.makeText(activity,
                        ErrorMessages
                                .getErrorMessage(group.title),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComplete() {
        Log.d("HealthPediaArticleListActivity", "onParseFailed");
        this.activity.dismissProgress();
        this.activity.showToast(R.string.parse_data_failed);
        this.activity.loading = false;
    }
}
