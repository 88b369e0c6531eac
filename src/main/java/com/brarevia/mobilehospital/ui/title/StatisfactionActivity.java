/*
 * Static notice screen: sets the title, hides the settings layout and wires the back button to
 * finish, then fills two text views with fixed text in which one character range each gets a
 * colour span.
 */
package com.brarevia.mobilehospital.ui.title;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class StatisfactionActivity extends Activity implements View.OnClickListener{
	
	private Button backButton;
	private TextView textPrimary;
	private TextView textSecondary;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_satisfaction_survey);
		
		TextView title  = (TextView)findViewById(R.id.title);
		title.setText(R.string.user_center_satisfaction_survey);
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		// INVISIBLE keeps the space of the settings layout, unlike GONE.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		textPrimary = (TextView)findViewById(R.id.statisfaction_text1);
		textSecondary = (TextView)findViewById(R.id.statisfaction_text2);

		// Characters 56 up to 94 (38 characters) are drawn black; with EXCLUSIVE_INCLUSIVE, text
		// inserted at the span's end would take the colour but text at its start would not.
		SpannableStringBuilder style = new SpannableStringBuilder("　　为深入推动改善医疗服务，持续增强人民群众获得感，提高医务人员满意度，国家卫计委拟开展医院满意度调查试点工作。本次调查采用在线调查的方式进行。调查时间为2017年9月21日至10月31日。");

        //设置字体颜色
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 56, 94, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textPrimary.setText(style);
		
		// Indices 2 up to 10 (8 characters) of this sentence are drawn green.
		SpannableStringBuilder style2 = new SpannableStringBuilder("在微信 \"扫一扫\" 中打开相册，识别二维码，");
        //设置字体颜色
        style2.setSpan(new ForegroundColorSpan(Color.GREEN), 2, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSecondary.setText(style2);
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View view) {
		// Only the back id is handled; other clicks do nothing.
		switch(view.getId()){
			case R.id.back:
				finish();
				break;
		}
	}
	
}
