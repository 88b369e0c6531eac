/*
 * Shows one announcement. onCreate builds the title bar through MHActivity and finds the four text
 * views. It then sends a NoticeDetailCallback request keyed by the "ID" extra while a progress
 * dialog is shown. The reply goes to an AnnouncementDetailCallback that holds this activity,
 * through the HttpResultListener kept in request. onDestroy cancels that listener and closes the
 * dialog.
 */
package com.brarevia.mobilehospital.ui.announcement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.request.NoticeDetailCallback;
import com.brarevia.mobilehospital.ui.basic.MHActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 公告详情：按 extra "ID" 取一条公告，显示标题、科室、时间和正文
 */
public class AnnouncementInfoActivity extends MHActivity {

    TextView titleView;
    TextView deptView;
    TextView timeView;
    TextView contentView;
    private ProgressDialog progressDialog;
    private HttpResultListener request;

    /**
     * Checks both null and isShowing, so a call before the dialog exists or after it was closed
     * does nothing.
     */
    final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_info);

        setTitleText(getString(R.string.notice_announcement));
        hideSettingLayout();

        titleView = (TextView) findViewById(R.id.detail_title);
        deptView = (TextView) findViewById(R.id.dept);
        timeView = (TextView) findViewById(R.id.time);
        contentView = (TextView) findViewById(R.id.detail_text);

        // A missing extra puts a null value under "ID"; the request is still sent.
        HashMap params = new HashMap();
        params.put("ID", getIntent().getStringExtra("ID"));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();
        request = new HttpResultListener(new AnnouncementDetailCallback(this));
        new NoticeDetailCallback(request, params, this);
    }

    @Override
    protected void onDestroy() {
        // request is only assigned in onCreate, so this relies on onCreate having run to the end.
        request.cancel();
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume, so Umeng analytics sees each pause and
        // resume of this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
