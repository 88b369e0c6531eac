/*
 * Hosts the outpatient and inpatient record screens as two tabs under a shared title bar, and each
 * tab runs its own activity. onCreate labels the bar and the tabs from a string array and sends
 * back, settings and help clicks to one listener. onPause and onResume report the screen to the
 * analytics agent.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 就医记录
 */
public class RecordActivity extends TabActivity {
    private Button backButton;
    private Button settingsButton;
    private TextView titleText;
    private TabHost tabHost;
    private TextView helpText;
    /**
     * One listener, given this activity, handles the back button, the settings button and the help
     * text.
     */
    private View.OnClickListener clickListener = new RecordActivityClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // titles needs at least three entries: 0 for the title bar, 1 for the first tab and 2 for
        // the second.
        String[] titles = getResources().getStringArray(R.array.title_record);

        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(titles[0]);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);
        helpText = (TextView) findViewById(R.id.record_use_help_text);
        helpText.setText(R.string.patient_use_help_title);
        helpText.setOnClickListener(clickListener);

        tabHost = getTabHost();

        Intent inhospitalRecordIntent = new Intent().setClass(this, InhospitalRecordActivity.class);// 住院记录
        Intent outpatientRecordIntent = new Intent().setClass(this, OutpatientRecordActivity.class);// 门诊记录

        View tabs0 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
        TextView tabs0text = (TextView) tabs0.findViewById(R.id.tv_tabs_item);
        tabs0text.setText(titles[1]);
        // Tabs are indexed in the order they are added. The outpatient screen is therefore tab 0
        // and the inpatient screen tab 1, even though the inpatient intent is built first.
        tabHost.addTab(tabHost.newTabSpec("lesson").setIndicator(tabs0)
                .setContent(outpatientRecordIntent));

        View tabs1 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
        TextView tabs1text = (TextView) tabs1.findViewById(R.id.tv_tabs_item);
        tabs1text.setText(titles[2]);
        tabHost.addTab(tabHost.newTabSpec("baike").setIndicator(tabs1)
                .setContent(inhospitalRecordIntent));

        // The screen opens on tab 0, the outpatient records.
        tabHost.setCurrentTab(0);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent calls are paired across onResume and onPause, each after its super
        // call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
