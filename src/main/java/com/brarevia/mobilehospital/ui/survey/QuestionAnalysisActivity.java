/*
 * Lists survey results for the examID extra. onCreate shows the loading dialog, installs an
 * AnalysisAdapter and sends the request through a listener wrapping AnalysisLoadCallback. That
 * callback hides the dialog through hideLoading and fills resultAdapter. The back button finishes
 * the screen.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.ExamQuestionListCallback;
import com.brarevia.mobilehospital.ui.survey.adapter.AnalysisAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class QuestionAnalysisActivity extends ListActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Button backButton;
	private TextView titleView;

	/**
	 * Package-visible so that AnalysisLoadCallback can replace its items.
	 */
	AnalysisAdapter resultAdapter;
	private ProgressDialog loadingDialog;
	private AccountInfo selectedResult;
	private HttpResultListener request;
	private ProgressDialog initDialog;
	private ResultCallback requestCallback = new AnalysisLoadCallback(QuestionAnalysisActivity.this);

	/**
	 * loadingDialog is created in onCreate before the request is sent, so the callback finds it
	 * set.
	 */
	public final void hideLoading() {
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.question_analysis);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("调查结果");
		
		this.findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        resultAdapter = new AnalysisAdapter(this);
        setListAdapter(resultAdapter);
        initDialog = new ProgressDialog(this);
        if (loadingDialog == null)
            loadingDialog = new ProgressDialog(QuestionAnalysisActivity.this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(QuestionAnalysisActivity.this.getResources().getText(R.string.loading_text));
        loadingDialog.show();
        resultAdapter = new AnalysisAdapter(this);
        // This second adapter replaces the first, and resultAdapter now points to the one the
        // callback fills.
        setListAdapter(resultAdapter);
        request = new HttpResultListener(requestCallback);
        HashMap params = new HashMap();
        // examID comes from the launching intent and is null if the extra is missing.
        params.put("examID", getIntent().getStringExtra("examID"));
        new ExamQuestionListCallback(request, params, QuestionAnalysisActivity.this);

	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Keeps the clicked result and redraws the list.
		selectedResult = (AccountInfo)adapterView.getItemAtPosition(position);
		resultAdapter.notifyDataSetChanged();
	}

	@Override
    protected void onPause()
    {
        super.onPause();
        // Umeng analytics session timing, paired with onResume.
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
