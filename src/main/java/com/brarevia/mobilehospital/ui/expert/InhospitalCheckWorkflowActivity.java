/*
 * Static screen showing the inpatient timed-appointment check workflow from its layout. Its title
 * is a fixed string in code rather than a resource, and its back button closes the screen through
 * InhospitalCheckClickListener.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class InhospitalCheckWorkflowActivity extends Activity {
	private TextView titleView;
	private Button backButton;
	
	private View.OnClickListener backListener = new InhospitalCheckClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inhospital_check);
        titleView = (TextView) findViewById(R.id.title);
        String title = "住院患者分时段预约检查流程";
        titleView.setText(title);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(backListener);
        // The settings area is made INVISIBLE, not GONE, so it keeps its space in the layout.
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
	}
}
