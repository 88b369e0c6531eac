/*
 * Handles the health card lookup for OrderSelectCardActivity and stores the result in cardInfo.
 * With status "1", a card that has a name leads on to the confirm dialog, while a card without one
 * ends with a notice. Any other status dismisses the progress and toasts the mapped error.
 * onFailure and onComplete do the same with fixed strings.
 */
package com.brarevia.mobilehospital.ui.order;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ActivityManager;

final class OrderSelectCardCardQueryCallback implements ResultCallback {

    final OrderSelectCardActivity activity;

    OrderSelectCardCardQueryCallback(final OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
        // Expects a CardInfo; the cast throws ClassCastException for any other type.
        activity.cardInfo = (CardInfo) data;
        if ("1".equals(activity.cardInfo.status)) {
            // A null or empty name counts as no card: the notice is shown and the activity is
            // removed from the "guide_appoint" group held by ActivityManager.
            if (TextUtils.isEmpty(activity.cardInfo.getName())) {
                activity.dismissProgress();
                activity.showToast("健康卡不存在");
                ActivityManager.getInstance()
                        .removeActivity("guide_appoint", activity);
            } else {
                // The progress indicator is not dismissed on this path.
                activity.showConfirmDialog();
            }
        } else {
            // On a non-"1" result the progress indicator is dismissed here.
            activity.dismissProgress();
            Toast.makeText(
                    activity,
                    ErrorMessages.getErrorMessage(activity.cardInfo.status),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {
        Log.d("OrderSelectCardActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToast(R.string.net_connect_failed);
    }

    @Override
    public void onComplete() {
        Log.d("OrderSelectCardActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToast(R.string.parse_data_failed);
    }

}
