/*
 * Fetches one examination by id and shows its HTML in an ArticleWebView. start puts the title and
 * id into the intent; onCreate sets the title, shows a spinner dialog and sends the id as the
 * ExaminationID parameter through ExaminationLoader. The result reaches ExaminationDetailCallback
 * by way of requestTask, and the callback fills webView and calls hideProgress. onDestroy cancels
 * the request.
 */
package com.brarevia.mobilehospital.ui.lesson.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.ExaminationLoader;
import com.brarevia.mobilehospital.ui.basic.MHActivity;
import com.brarevia.mobilehospital.widget.ArticleWebView;

import java.util.HashMap;

/**
 * 检查单明细
 */
public class ExaminationDetailActivity extends MHActivity {

    private HttpResultListener requestTask;
    private ProgressDialog progressDialog;

    private ResultCallback callback = new ExaminationDetailCallback(this);
    
    /**
     * Package-visible so ExaminationDetailCallback can load the fetched HTML into it.
     */
    ArticleWebView webView;

    /**
     * 启动检查明细页
     * 
     * @param context
     * @param name
     *            标题
     * @param id
     *            检查单ID
     */
    public static void start(Context context, String name, String id) {
        Intent intent = new Intent(context, ExaminationDetailActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("examinationId", id);
        context.startActivity(intent);
    }

    /**
     * 隐藏Progress对话框。
     */
    public final void hideProgress() {
        // Dismisses only a dialog that is still showing, so calls after the first dismiss do
        // nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examination_detail);

        webView = (ArticleWebView) findViewById(R.id.examination_detail);
        // The extra keys read here, title and examinationId, must match those written in start.
        final String name = getIntent().getStringExtra("title");
        setTitleText(name);
        hideSettingLayout();

        // Null if the page is started without this extra; it goes into the request parameters as
        // it is.
        String examinationId = getIntent().getStringExtra("examinationId");

        // The dialog must exist before any callback runs, because hideProgress reads it without a
        // null check.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        requestTask = new HttpResultListener(callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ExaminationID", examinationId);
        // The loader object is not kept; its results come back only through requestTask.
        new ExaminationLoader(requestTask, params, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestTask.cancel();
    }

}
