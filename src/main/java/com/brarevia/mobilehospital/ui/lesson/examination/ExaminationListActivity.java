/*
 * Lists the examinations returned by ServiceInfoLoader. onCreate hands the empty items list to an
 * ExaminationAdapter, attaches the row listener, shows a spinner and starts the request through
 * requestTask. ExaminationListCallback later appends the returned entries to the adapter and
 * refreshes it, and onDestroy cancels the request.
 */
package com.brarevia.mobilehospital.ui.lesson.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientBean;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.ServiceInfoLoader;
import com.brarevia.mobilehospital.ui.basic.MHActivity;

import java.util.ArrayList;

/**
 * 检查单列表
 */
public class ExaminationListActivity extends MHActivity {

    /**
     * Starts empty and is handed to the adapter in onCreate; rows appear only after the callback
     * adds entries.
     */
    private ArrayList<PatientBean> items = new ArrayList<PatientBean>();
    private HttpResultListener requestTask;
    private ProgressDialog progressDialog;

    /**
     * Created along with the activity; it reaches adapter and hideProgress through their
     * package-visible or public access.
     */
    private ResultCallback callback = new ExaminationListCallback(this);
    ExaminationAdapter adapter;

    /**
     * 启动检查单列表页
     * 
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExaminationListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 隐藏Progress对话框。
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_list);

        showExaminationTitle();
        hideSettingLayout();

        ListView listView = (ListView) findViewById(R.id.list_view);
        // The same activity is passed for both constructor parameters.
        adapter = new ExaminationAdapter(this, this);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExaminationItemListener(this));

        // Created before the request starts so that hideProgress has a dialog to check when a
        // result arrives.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        requestTask = new HttpResultListener(callback);
        new ServiceInfoLoader(requestTask, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tied to this page once the page is being destroyed.
        requestTask.cancel();
    }

}
