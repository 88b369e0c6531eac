/*
 * Handles the server reply to a health-card bind request for UserBindHealthCardActivity, and each
 * callback clears the loading indicator first. A status of "1" counts as success: family binds get
 * a confirmation dialog whose button listener returns RESULT_OK and closes the activity, and other
 * binds call the activity's static refreshLogin. For any other status, the reply's extra field
 * picks the error path: "11019" raises a dialog saying the name and ID number do not match, and
 * every other code is shown as a toast.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.AlertDialog;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class BindHealthCardCallback implements ResultCallback {
    /**
     * Owning screen; the dialog listeners reach it through this field to set the result and
     * finish.
     */
    final UserBindHealthCardActivity activity;

    BindHealthCardCallback(UserBindHealthCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissLoading();
        activity.showMessage(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.dismissLoading();
        ContactInfo cardBindInfo = (ContactInfo) obj;
        if ("1".equals(cardBindInfo.status)) {
            // pendingText must not be null here. "11024" selects the short bind-success text, and
            // any other value selects the online card-opening text that tells the user to collect
            // the physical card with their ID.
            if (activity.pendingText.equals("11024")) {
                if (activity.isFamily) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提醒");
                    builder.setMessage("绑定成功");
                    builder.setPositiveButton("确定", new BindSuccessDialogListener(BindHealthCardCallback.this));
                    builder.create();
                    builder.show();
                    return;
                }
                // Non-family success does not show a dialog; the activity goes straight to
                // refreshLogin.
                UserBindHealthCardActivity.refreshLogin(activity);
                return;
            } else if (activity.isFamily) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提醒");
                builder.setMessage("线上开卡成功，为保障就医体验，请您携带身份证前往医院领取线下实体健康卡");
                builder.setPositiveButton("确定", new OnlineOpenSuccessDialogListener(BindHealthCardCallback.this));
                builder.create();
                builder.show();
                return;
            } else {
                UserBindHealthCardActivity.refreshLogin(activity);
                return;
            }
        }
        // When status is not "1", extra carries the failure code. A null extra is passed to
        // ErrorMessages as "" below.
        String str = cardBindInfo.extra;
        if ("11019".equals(str)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提醒");
            builder.setMessage("绑定失败：姓名与身份证不一致，请重新输入！");
            builder.setPositiveButton("确定", new BindMismatchDialogListener(BindHealthCardCallback.this));
            builder.create();
            builder.show();
            return;
        }
        // Every other failure code is shown as a short toast.
        Toast.makeText(activity, ErrorMessages.getErrorMessage(str == null ? "" : str), Toast.LENGTH_SHORT).show();
    }

    /**
     * onComplete is handled like a parse failure: the loader is cleared and the parse-failed
     * message is shown.
     */
    @Override
    public final void onComplete() {
        activity.dismissLoading();
        activity.showMessage(R.string.parse_data_failed);
    }

}
