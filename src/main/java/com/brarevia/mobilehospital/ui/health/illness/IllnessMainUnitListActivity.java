/*
 * Shows the top-level disease categories, loaded once during screen creation through a string list
 * loader that takes no parameters. A spinner dialog is shown before the request is issued, and
 * dismissProgress hides it. Taps on a category row go to one listener class, and the back button
 * and the search control share another; both classes are constructed with this activity. There is
 * no paging: one request fills the list.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.brarevia.mobilehospital.component.request.StringListLoader;
import com.brarevia.mobilehospital.ui.health.adapter.DiseaseCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

public class IllnessMainUnitListActivity extends Activity {

    DiseaseCategoryAdapter adapter;
    private ListView listView;
    private HttpResultListener task;
    private ProgressDialog progressDialog;
    private ResultCallback callback = new IllnessMainUnitListCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new IllnessMainUnitListItemClickListener(this);
    private View.OnClickListener clickListener = new IllnessMainUnitListClickListener(this);
    private TextView searchButton;
    private Button backButton;
    private FrameLayout settingLayout;
    private TextView titleView;

    /**
     * Takes no extras; the list it shows does not depend on the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IllnessMainUnitListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assumes onCreate has already created the dialog.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_category_list);
        titleView = (TextView) this.findViewById(R.id.tvTitleForSearch);
        // The title is fixed from resources rather than taken from the intent.
        titleView.setText(R.string.disease_library_text);
        backButton = (Button) this.findViewById(R.id.btBackForSearch);
        backButton.setOnClickListener(clickListener);
        searchButton = (TextView) this.findViewById(R.id.btSearch);
        searchButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) this.findViewById(R.id.searchlayout);
        listView = (ListView) this.findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new DiseaseCategoryAdapter(this);
        listView.setAdapter(adapter);
        // progressDialog is always null at this point in a new instance, so the dialog is created
        // here.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        Resources res = this.getResources();
        CharSequence text = res.getText(R.string.loading_text);
        progressDialog.setMessage(text);
        progressDialog.show();
        // Only this one request is made per screen instance; onDestroy cancels it through task.
        task = new HttpResultListener(callback);
        new StringListLoader(task, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
    }
    

    @Override
    protected void onPause() {
        // The analytics agent is told about pause and resume so sessions can be measured.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
