/*
 * Static screen showing the emergency workflow content from its layout, titled from a string
 * resource. Its back button closes it through EmergencyWorkflowClickListener.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class EmergencyWorkflowActivity extends Activity {
	private TextView titleView;
	private Button backButton;
	
	private View.OnClickListener backListener = new EmergencyWorkflowClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_workflow);
        titleView = (TextView) findViewById(R.id.title);
        String title = getString(R.string.emergency_workflow);
        titleView.setText(title);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(backListener);
        // INVISIBLE hides the settings area but keeps its space in the layout, unlike GONE.
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
	}
}
