/*
 * Handles the confirm button of the cancel-registration dialog for
 * TodayRegsterRecordDetailActivity. It closes the dialog and shows progress, then checks four
 * fields of the activity's registerRecord in a fixed order. The first field that matches refuses
 * the cancellation with a toast. If none matches, it builds a request map from the user session,
 * the activity's card and the record, and passes it to a PatientInfoTask together with the
 * activity's requestTask.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.AlertDialog;
import android.view.View;

import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.task.PatientInfoTask;

import java.util.HashMap;
import java.util.Map;

final class CancelRegisterClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        dialog.dismiss();
        // Progress is shown before the checks, so every refusing branch must dismiss it again.
        activity.showProgress();
        // Any value other than exactly "0", null included, refuses here; the later checks refuse
        // only on an exact match, so a null in those fields falls through.
        if (!"0".equals(activity.registerRecord.getDiagnosis()))
        {
            activity.dismissProgress();
            activity.showToast("\u533B\u4FDD\u60A3\u8005\u4E0D\u80FD\u9000\u8D39");
        } else
        if ("7".equals(activity.registerRecord.getTreatment()))
        {
            activity.dismissProgress();
            activity.showToast("\u626B\u7801\u6302\u53F7\u4E0D\u80FD\u9000\u8D39");
        } else
        if ("1".equals(activity.registerRecord.getPrescription()))
        {
            activity.dismissProgress();
            activity.showToast("\u5DF2\u5C31\u8BCA\u4E0D\u80FD\u9000\u8D39");
        } else
        if ("1".equals(activity.registerRecord.getRemark()))
        {
            activity.dismissProgress();
            activity.showToast("\u5DF2\u53D6\u53D1\u7968\u4E0D\u80FD\u9000\u8D39");
        } else
        {

            HashMap param = new HashMap();
            param.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
            param.put("USERNAME", UserSession.loadUserInfo(activity).userName);
            param.put("INCARDNO",activity.cardItem.getCardNo());
            param.put("INRCPTSTREAMNO",activity.registerRecord.getId());
            param.put("INRESERVATEOTHERINFO",activity.registerRecord.getName());
            // Keeps the text before the first space and drops the hyphens, so a value shaped like
            // yyyy-MM-dd HH:mm becomes yyyyMMdd.
            param.put("INREGDATE", activity.registerRecord.getDate().split(" ")[0].replace("-", ""));
            new PatientInfoTask(param, activity.requestTask, activity);
        }
    }

    private final AlertDialog dialog;
    final TodayRegsterRecordDetailActivity activity;

    CancelRegisterClickListener(TodayRegsterRecordDetailActivity todayregsterrecorddetailactivity, AlertDialog alertdialog)
    {
        activity = todayregsterrecorddetailactivity;
        dialog = alertdialog;
    }
}
