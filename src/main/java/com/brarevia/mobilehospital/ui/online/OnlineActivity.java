/*
 * Online consultation screen that only sets up its title bar. It shows the title, wires the back
 * button to an OnlineBackListener that finishes the activity, and hides the settings area. onPause
 * and onResume forward to the analytics agent.
 */
package com.brarevia.mobilehospital.ui.online;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 在线咨询界面
 * 
 *
 */
public class OnlineActivity extends Activity {
    
	private Button backButton;
	private TextView titleView;
	private FrameLayout settingLayout;
	
	private View.OnClickListener backClickListener = new OnlineBackListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {	    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_online);
        
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.title_consult_online);
		
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		
		settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
		// INVISIBLE hides the settings area but keeps its space, so the rest of the title bar
		// stays where the layout puts it.
		settingLayout.setVisibility(View.INVISIBLE);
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
