/*
 * Static screen with a title and a back button. start opens it from any Context, back-button
 * clicks go to ShowGetCodeClickListener, and pause and resume are reported to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class ShowGetCodeActivity extends Activity {

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_get_code);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_get_code);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// GONE, unlike the INVISIBLE used by the other check screens, also removes the settings
		// slot's space from the header.
		settingLayout.setVisibility(View.GONE);
	}

	/**
	 * Assigned at construction, so it is ready when onCreate attaches it to the back button.
	 */
	private View.OnClickListener backClickListener = new ShowGetCodeClickListener(this);
	
	public static void start(Context from) {
		Intent intent = new Intent(from, ShowGetCodeActivity.class);
		from.startActivity(intent);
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
