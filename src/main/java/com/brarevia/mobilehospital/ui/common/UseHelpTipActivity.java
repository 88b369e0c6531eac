/*
 * Shows a help text chosen by module type. start() puts the type into the "module_type" extra and
 * launches this screen. onCreate maps types 1 to 7 to string resources for the detail view. The
 * button closes the screen through UseHelpBackClickListener.
 */
package com.brarevia.mobilehospital.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class UseHelpTipActivity extends Activity {
	private int moduleType;
	
	private TextView tipDetail;
	private Button tipButton;
	
	/**
	 * 启动使用帮助界面
	 * @param act 上下文
	 * @param type 类型
	 */
	public static void start(Context act, int type) {
		Intent intent = new Intent();
		intent.setClass(act, UseHelpTipActivity.class);
		intent.putExtra("module_type", type);
		act.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_help_tip);
		// The value is -1 when the extra is missing; that value, and any value outside 1 to 7,
		// falls to the default case and leaves the text view unchanged.
		moduleType = getIntent().getIntExtra("module_type", -1);
		tipDetail = (TextView)findViewById(R.id.use_tip_detail);
		tipButton = (Button)findViewById(R.id.use_tip_btn);
		tipButton.setOnClickListener(new UseHelpBackClickListener(this));		
		
		switch (moduleType) {
		case 1: //预约模块
			tipDetail.setText(R.string.order_use_help_detail);
			break;
		case 2: //排队模块
			tipDetail.setText(R.string.queue_use_help_detail);
			break;
		case 3: //病历模块
			tipDetail.setText(R.string.record_use_help_detail);
			break;
		case 4: //缴费模块
			tipDetail.setText(R.string.payment_use_help_detail);
			break;
		case 5: //就诊人模块
			tipDetail.setText(R.string.patient_use_help_detail);
			break;
		case 6: //预约选择界面
			tipDetail.setText(R.string.order_select_help);
			break;
		case 7: //当日预约
			tipDetail.setText(R.string.today_order_use_help_detail);
			break;
		default:
			break;
		}
	}
	
	@Override  
	protected void onPause() {  
	    super.onPause();  
	    //在页面退出时调用
	    MobclickAgent.onPause(this);
	}  
	@Override  
	protected void onResume() {  
	    super.onResume();  
	    //在页面恢复时调用
	    MobclickAgent.onResume(this);
	}
}
