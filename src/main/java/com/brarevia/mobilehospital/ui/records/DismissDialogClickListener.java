/*
 * Click listener for a dialog button of TodayRegsterRecordDetailActivity that just closes the
 * given AlertDialog and has no other effect on the activity.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        dialog.dismiss();
    }

    private final AlertDialog dialog;
    final TodayRegsterRecordDetailActivity activity;

    DismissDialogClickListener(TodayRegsterRecordDetailActivity todayregsterrecorddetailactivity, AlertDialog alertdialog)
    {
        activity = todayregsterrecorddetailactivity;
        dialog = alertdialog;
    }
}
