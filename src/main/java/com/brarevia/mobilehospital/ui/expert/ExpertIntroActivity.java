/*
 * Lists experts grouped by department. onCreate binds an empty ExpertDepartmentAdapter to the
 * list, starts an ExpertListTask for the expert list URL, and shows a spinner dialog. The task
 * dismisses that dialog and fills the adapter through the package-private adapter and
 * progressDialog fields. The back button closes the screen through ExpertIntroClickListener.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.ui.expert.adapter.ExpertDepartmentAdapter;
import com.brarevia.mobilehospital.utils.HttpRequest;

public class ExpertIntroActivity extends Activity{
	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	private ListView listView;
	private View.OnClickListener backListener = new ExpertIntroClickListener(this);
	/**
	 * Filled by ExpertListTask once the response parses into a non-empty record list.
	 */
	ExpertDepartmentAdapter adapter;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_introduction_list);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.expert_introduce));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		listView = (ListView) findViewById(R.id.expert_of_depart_listview);
		adapter = new ExpertDepartmentAdapter(this);
		listView.setAdapter(adapter);
		HttpRequest request=new HttpRequest();
		request.setMethod("get");
		request.setUrl(ServerUrls.EXPERT_LIST_URL);
		// Starting the task before the dialog exists still works: onPostExecute is delivered on
		// the main thread, which cannot run it until onCreate returns, so the dialog has been
		// created by then.
		new ExpertListTask(this).execute(new HttpRequest[]{request});
		
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(
					this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(R.string.loading_text));
		}
		progressDialog.show();

	}

}
