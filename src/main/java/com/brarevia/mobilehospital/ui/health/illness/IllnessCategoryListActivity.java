/*
 * Shows a list of CodePair categories loaded by a DepartmentListRequest. onCreate wires the title
 * bar, the list and a DiseaseCategoryAdapter, then shows a spinner and starts the request, whose
 * result goes to CategoryLoadListener through requestTask; dismissLoading hides the spinner.
 * onDestroy cancels that task, and onPause and onResume report the screen to the Umeng analytics
 * agent.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DepartmentListRequest;
import com.brarevia.mobilehospital.ui.health.adapter.DiseaseCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

public class IllnessCategoryListActivity extends Activity
{
    private TextView titleView;
    private Button backButton;
    private TextView searchButton;
    private FrameLayout searchLayout;
    DiseaseCategoryAdapter adapter;
    private ListView listView;
    private ProgressDialog loadingDialog;
    /**
     * Kept so onDestroy can cancel the request started in onCreate; it stays null until onCreate
     * reaches that point.
     */
    private HttpResultListener requestTask;
    
    /**
     * The three listeners are built with this Activity during field initialization, before
     * onCreate runs, and onCreate attaches them to views.
     */
    private ResultCallback callback = new CategoryLoadListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);
    private View.OnClickListener clickListener = new CategoryClickListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, IllnessCategoryListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dismisses only when the dialog is showing. loadingDialog is created in onCreate, so a call
     * before then throws NullPointerException.
     */
    public final void dismissLoading() {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_category_list);

        this.titleView = (TextView) findViewById(R.id.tvTitleForSearch);
        this.titleView.setText(R.string.disease_library_text);
        this.backButton = (Button) findViewById(R.id.btBackForSearch);
        this.backButton.setOnClickListener(this.clickListener);
        this.searchButton = (TextView) findViewById(R.id.btSearch);
        this.searchButton.setOnClickListener(this.clickListener);
        this.searchLayout = ((FrameLayout) findViewById(R.id.searchlayout));

        this.listView = ((ListView) findViewById(R.id.list_view));
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.adapter = new DiseaseCategoryAdapter(this);
        this.listView.setAdapter(this.adapter);

        // The spinner is shown before the request is sent, so the user sees loading until
        // dismissLoading is called.
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this);
        }
        this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.loadingDialog.setMessage(getResources().getText(R.string.loading_text));
        this.loadingDialog.show();
        requestTask = new HttpResultListener(this.callback);
        // Only requestTask is kept; the request object itself is not stored. It gets the
        // application context, which outlives this Activity.
        new DepartmentListRequest(requestTask, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before onCreate reached the request.
        if (requestTask != null) {
            requestTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
