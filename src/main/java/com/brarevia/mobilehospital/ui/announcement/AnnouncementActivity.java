/*
 * Shows the notice list. onCreate sets up the adapter and a loading dialog, then fires the list
 * request with empty parameters; AnnouncementListCallback receives this activity and the reply.
 * onDestroy cancels the request before dismissing the dialog. The adapter and hideProgressDialog
 * are package-visible for the callback.
 */
package com.brarevia.mobilehospital.ui.announcement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.request.NoticeListCallback;
import com.brarevia.mobilehospital.ui.announcement.adapter.NoticeAdapter;
import com.brarevia.mobilehospital.ui.basic.MHActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 通知公告：按日期分组的公告列表，点击一条进入公告详情
 */
public class AnnouncementActivity extends MHActivity {

    NoticeAdapter adapter;
    private ProgressDialog progressDialog;
    private HttpResultListener request;

    final void hideProgressDialog() {
        // Checking isShowing lets the callback and onDestroy both call this without harm.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);

        setTitleText(getString(R.string.notice_announcement));
        hideSettingLayout();

        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();
        request = new HttpResultListener(new AnnouncementListCallback(this));
        // Constructing NoticeListCallback is the whole call.
        new NoticeListCallback(request, new HashMap(), this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late reply from reaching a destroyed activity.
        request.cancel();
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics library records the page session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
