/*
 * Handles the reply to removing a card from UserCardInfoActivity. Each callback dismisses the
 * loader first. On status "0" it confirms the removal, blanks the stored card and user fields in
 * the "data" preferences and closes the screen; otherwise it shows the mapped error as a toast.
 * Connection and parse failures show the shared string resources.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class CardRemoveCallback implements ResultCallback {
    final UserCardInfoActivity activity;

    CardRemoveCallback(UserCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Log.d("UserCardInfoActivity", "onConnectFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissLoading();
        BaseRecord result = (BaseRecord) obj;
        if ("0".equals(result.status)) {
            activity.showToast("移除成功");
            // The four keys are set to empty strings rather than removed, so any later getString
            // on them returns "" instead of its default.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("id", "");
            editor.putString("patientcard_id", "");
            editor.putString("patient_health_card_id", "");
            editor.putString("real_name", "");
            // commit writes synchronously, so the cleared values are stored before finish closes
            // the screen.
            editor.commit();
            activity.finish();
            return;
        }
        Toast.makeText(activity, ErrorMessages.getErrorMessage(result.status), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete() {
        Log.d("UserCardInfoActivity", "onParseFailed");
        activity.dismissLoading();
        activity.showMessage(R.string.parse_data_failed);
    }

}
