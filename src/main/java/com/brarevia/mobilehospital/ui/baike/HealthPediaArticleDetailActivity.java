/*
 * Shows one encyclopedia article in an ArticleWebView. createIntent packs the title and article
 * id, and onCreate reads them back, shows a spinner dialog and builds a HealthPediaArticleLoader
 * with the id. DetailResultCallback receives the outcome through requestTask and uses
 * dismissProgress, showToast and webView to update the screen. onDestroy cancels requestTask.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.HealthPediaArticleLoader;
import com.brarevia.mobilehospital.ui.basic.MHActivity;
import com.brarevia.mobilehospital.widget.ArticleWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description 百科文章详细信息
 */
public class HealthPediaArticleDetailActivity extends MHActivity {

    /** 请求任务 */
    private HttpResultListener requestTask;

    /** 回调 */
    private ResultCallback callback = new DetailResultCallback(this);

    /** 显示的webview */
    ArticleWebView webView;

    /** 进度条 */
    private ProgressDialog progressDialog;

    /** 提示信息 */
    private Toast toast;

    /**
     * onCreate reads these two keys back; the list screen builds its intents through this method.
     */
    public static Intent createIntent(Context context, String title,
            String healthPediaArticleID) {
        Intent intent = new Intent(context,
                HealthPediaArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("articleId", healthPediaArticleID);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_pedia_article_detail);
        this.webView = (ArticleWebView) findViewById(R.id.webview);
        setTitleText(getIntent().getStringExtra("title"));

        String healthPediaArticleID = getIntent().getStringExtra("articleId");
        
        // requestTask is kept so onDestroy can cancel it; the loader object itself is not stored.
        requestTask = new HttpResultListener(callback);
        HashMap arguments = new HashMap();
        arguments.put("HealthPediaArticleID",
                healthPediaArticleID);
        // The null check reuses an existing dialog instead of creating another.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog
                .setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
        new HealthPediaArticleLoader(requestTask, arguments,
                getApplicationContext());
    }

    /**
     * 取消进度条
     */
    public final void dismissProgress() {
        // Checking for null and isShowing lets every callback path call this even when no dialog
        // is up.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示信息
     * 
     * @param resourceId
     */
    final void showToast(int resourceId) {
        // One Toast is created lazily and then reused, so a new message replaces the text of the
        // one shown instead of queueing another toast.
        if (null == toast) {
            toast = Toast.makeText(getApplicationContext(), resourceId,
                    Toast.LENGTH_SHORT);
        }
        else {
            toast.setText(resourceId);
        }
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.requestTask.cancel();
    }
}
