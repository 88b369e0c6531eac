/*
 * Lists the logged-in user's questionnaires and offers to answer one or view its results. Each
 * onResume shows the loading dialog and requests the list again with the user's name and
 * publishSection "0", so returning from a survey refreshes it. The reply goes to the
 * HttpResultListener wrapping SurveyResultCallback. A row click stores the survey's code and title
 * in static fields and opens a dialog whose buttons are handled by listener classes given this
 * activity.
 */
package com.brarevia.mobilehospital.ui.survey;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemStat;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.QuestionnaireListCallback;
import com.brarevia.mobilehospital.ui.survey.adapter.SurveyListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UserSurveyActivity extends ListActivity{

	private Button backButton;
	private TextView titleView; 

	private FrameLayout settingLayout;
	private HttpResultListener request;	
	SurveyListAdapter surveyAdapter;
	private ProgressDialog loadingDialog;
	/**
	 * Static, so the last clicked survey's code is shared beyond this instance; each row click
	 * overwrites it, and surveyTitle works the same way.
	 */
	static String surveyCode;
	private ResultCallback requestCallback = new SurveyResultCallback(UserSurveyActivity.this);
	static String surveyTitle;
	
	private View.OnClickListener backListener = new BackClickListener(UserSurveyActivity.this);
	
	/**
	 * loadingDialog is created in onResume before any request is sent, so the callback finds it
	 * set.
	 */
	public final void hideLoading() {
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_question);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("满意度调查");
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backListener);

		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		
		surveyAdapter = new SurveyListAdapter(this);
		setListAdapter(surveyAdapter);
        // Created once here; every onResume sends a new request through this same listener.
        request = new HttpResultListener(requestCallback);

	}
	

	public void onListItemClick(ListView listView, View view, int position, long id){
		try {
			ItemStat surveyItem = (ItemStat) surveyAdapter.getItems().get(position);
			Integer isAnswer = surveyItem.getCount();
			surveyTitle = surveyItem.getName();
			surveyCode = surveyItem.getCode();
			// A count of 1 offers answer, view and cancel; 2 means the survey is already answered
			// and offers view and cancel; any other value does nothing.
			if (isAnswer == 1) {
				AlertDialog.Builder prompt = new AlertDialog.Builder(this).setTitle("提示").setMessage("您可以填写该问卷！").setPositiveButton(R.string.survey_answer, new StartQuestionListener(this)).setNeutralButton(R.string.survey_look, new StartAnalysisListener(this)).setNegativeButton(R.string.survey_cancel, new DismissDialogListener(this));
				prompt.create();
				prompt.show();
			} else if (isAnswer == 2) {
				AlertDialog.Builder prompt2 = new AlertDialog.Builder(this).setTitle("提示").setMessage("您已填写该问卷").setPositiveButton(R.string.survey_look, new ShowAnalysisListener(this)).setNegativeButton(R.string.survey_cancel, new CancelDialogListener2(this));
				prompt2.create();
				prompt2.show();
			}
		} catch (ActivityNotFoundException e) {
			Log.e("UserSurveyActivity", "no match activity");
		}
	}

	@Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // The dialog is created on the first resume and reused on later ones.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(this.getResources().getText(R.string.loading_text));
        loadingDialog.show();
        HashMap params = new HashMap();
        // The user name from UserSession serves as the userID parameter.
        params.put("userID", UserSession.loadUserInfo(this).userName);
        params.put("publishSection", "0");
        new QuestionnaireListCallback(request, params, this);
    }

}
