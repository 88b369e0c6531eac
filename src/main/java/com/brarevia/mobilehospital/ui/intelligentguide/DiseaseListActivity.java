/*
 * Lists the entries for one organ under the title passed in the title extra. onCreate routes back
 * and settings through DiseaseListClickListener and row taps through DiseaseListItemClickListener,
 * installs an empty BodyPartAdapter and shows a spinner. It then sends the activity_type extra as
 * OrganID. The reply goes through an HttpResultListener to DiseaseListRequestCallback, which holds
 * this activity and can call hideProgress.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.OrganInfoRequest;
import com.brarevia.mobilehospital.ui.intelligentguide.adapter.BodyPartAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DiseaseListActivity extends Activity {
    private TextView titleView;
    private ListView listView;
    private Button backButton, settingsButton;
    BodyPartAdapter adapter;
    /**
     * These fields receive this activity during construction, so they exist before onCreate
     * attaches them to views.
     */
    private AdapterView.OnItemClickListener itemClickListener = new DiseaseListItemClickListener(DiseaseListActivity.this);
    private View.OnClickListener clickListener = new DiseaseListClickListener(DiseaseListActivity.this);
    private ResultCallback callback = new DiseaseListRequestCallback(DiseaseListActivity.this);
    private HttpResultListener request;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_body_part);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new BodyPartAdapter(DiseaseListActivity.this);
        listView.setAdapter(adapter);

        // On a fresh instance the field is still null here, so a new dialog is created each time
        // onCreate runs.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(DiseaseListActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();

        String activityType = getIntent().getStringExtra("activity_type");

        HashMap<String, String> param = new HashMap<>();
        // A missing activity_type extra becomes the text "null" through String.valueOf.
        param.put("OrganID", String.valueOf(activityType));
        request = new HttpResultListener(callback);
        // Only the HttpResultListener is kept in a field; the OrganInfoRequest object itself is
        // not stored.
        new OrganInfoRequest(request, param, DiseaseListActivity.this);
    }

    /**
     * Requires the dialog created in onCreate; calling again after dismissal does nothing because
     * isShowing is checked first.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume for Umeng page tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
