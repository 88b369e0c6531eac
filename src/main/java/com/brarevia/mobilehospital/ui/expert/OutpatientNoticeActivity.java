/*
 * Static screen showing the outpatient notice text from its layout, titled with a fixed string.
 * Its text view scrolls its own content, and a NoticeBackListener built with this activity handles
 * the back button.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class OutpatientNoticeActivity extends Activity {
	private TextView titleView;
	private Button backButton;
	
	private View.OnClickListener backListener = new NoticeBackListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outpatient_notice);
        titleView = (TextView) findViewById(R.id.title);
        String title = "门诊就诊须知";
        titleView.setText(title);
        
        TextView tvFAQ = (TextView) findViewById(R.id.tvOutpatientNotice);
        // ScrollingMovementMethod lets the TextView scroll long notice text by touch, with no
        // ScrollView around it.
        tvFAQ.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(backListener);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
	}
}
