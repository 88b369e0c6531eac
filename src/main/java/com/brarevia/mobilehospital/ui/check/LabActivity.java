/*
 * Lab report page whose back button, settings button and use-help text all share one
 * LabClickListener. It also reports pause and resume to Umeng analytics.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 检验界面：返回、使用帮助、设置
 */
public class LabActivity extends Activity {

	private View.OnClickListener clickListener = new LabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lab);
		((TextView) findViewById(R.id.title)).setText(R.string.lab_report_text);
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.settings).setOnClickListener(clickListener);
		findViewById(R.id.record_use_help_text).setOnClickListener(clickListener);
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
