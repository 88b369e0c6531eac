/*
 * Handles the notice detail reply for AnnouncementInfoActivity. Every outcome first hides the
 * loading dialog. Success writes the first notice's fields into the activity's views, while
 * failure and onComplete each show an error toast.
 */
package com.brarevia.mobilehospital.ui.announcement;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.MedicalRecord;
import com.brarevia.mobilehospital.bean.NoticeList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * 公告详情请求结果：NoticeDetailCallback 把一条公告放在 notices 中
 */
final class AnnouncementDetailCallback implements ResultCallback {

    final AnnouncementInfoActivity activity;

    AnnouncementDetailCallback(AnnouncementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgressDialog();
        // Any other result type only hides the dialog.
        if (result instanceof NoticeList) {
            // Expects at least one notice; only the first is shown.
            MedicalRecord notice = (MedicalRecord) ((NoticeList) result).notices.get(0);
            // The title view gets getGender as it stands.
            activity.titleView.setText(notice.getGender());
            activity.deptView.setText(notice.getDept());
            activity.timeView.setText(notice.getTime());
            activity.contentView.setText(notice.getRemark());
        }
    }

    @Override
    public void onFailure() {
        activity.hideProgressDialog();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        activity.hideProgressDialog();
        // onComplete reports a parse failure rather than success.
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
    }
}
