/*
 * Menu page for checks. onCreate sets the title and hides the settings area. It sends the back
 * button to CheckMainClickListener and the four entries (lab, ultrasonic, x-ray and query by code)
 * to CheckMainEntryClickListener.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 检查检验主界面：检验报告、超声/心电/内镜、影像检查、报告查询
 */
public class CheckMainActivity extends Activity {

	/**
	 * Both listeners are built at field initialisation with this activity, before onCreate
	 * attaches them.
	 */
	private View.OnClickListener clickListener = new CheckMainClickListener(this);

	private View.OnClickListener entryListener = new CheckMainEntryClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_main);
		((TextView) findViewById(R.id.title)).setText(R.string.check_record_text);
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		findViewById(R.id.check_main_lab).setOnClickListener(entryListener);
		findViewById(R.id.check_main_ultrasonic).setOnClickListener(entryListener);
		findViewById(R.id.check_main_xray).setOnClickListener(entryListener);
		findViewById(R.id.check_main_code).setOnClickListener(entryListener);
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
