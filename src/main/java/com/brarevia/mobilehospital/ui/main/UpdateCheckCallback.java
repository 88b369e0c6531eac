/*
 * Acts on the update-check result. A Guidance with status "0" and heading "2" saves the version
 * info and shows the update dialog. Status "0" with any other heading starts UpdateService with
 * the START action and isSilent set to true. Other results, connection failures and parse errors
 * only log or do nothing.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.Intent;
import android.util.Log;

import com.brarevia.mobilehospital.bean.Guidance;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.service.UpdateService;

/**
 * check the app Update Callback
 */
final class UpdateCheckCallback implements ResultCallback {

    final HomeActivity activity;

    UpdateCheckCallback(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onFailure() {
        //do nothing
    }

    @Override
    public final void onSuccess(final Object result) {
        Log.d("HomeActivity", "onSucceed");
        if (result instanceof Guidance) {
            final Guidance guidance = (Guidance) result;
            if (guidance != null && "0".equals(guidance.status)) {
                if ("2".equals(guidance.heading)) {
                    activity.saveVersionInfo(guidance);
                    activity.showUpdateDialog();
                } else {
                    final Intent intent = new Intent(
                        activity.getApplicationContext(),
                        UpdateService.class);
                    // The silent start sends isSilent, while the dialog's confirm button sends
                    // isOnlyDownload, so the service receives one flag or the other depending on
                    // the path.
                    intent.putExtra("isSilent",
                        true);
                    intent.setAction("UpdateService.START");
                    activity.startService(intent);
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        Log.d("HomeActivity", "onParseFailed");
    }

}
