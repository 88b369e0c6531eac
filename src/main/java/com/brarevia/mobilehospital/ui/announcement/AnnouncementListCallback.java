/*
 * Handles the announcement list reply for AnnouncementActivity. Each outcome first closes the
 * activity's progress dialog, then either fills the adapter or shows a toast for a network failure
 * or an empty list.
 */
package com.brarevia.mobilehospital.ui.announcement;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.NoticeList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * 公告列表请求结果：成功时分组显示，无公告时提示
 */
final class AnnouncementListCallback implements ResultCallback {

    final AnnouncementActivity activity;

    AnnouncementListCallback(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgressDialog();
        // Any other result type only closes the dialog and leaves the list as it was.
        // notifyDataSetChanged is needed so the list redraws with the new items.
        if (result instanceof NoticeList) {
            activity.adapter.setItems(((NoticeList) result).notices);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        activity.hideProgressDialog();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        // NoticeListCallback posts this when the reply holds no notice
        activity.hideProgressDialog();
        Toast.makeText(activity, R.string.notice_empty, Toast.LENGTH_LONG).show();
    }
}
