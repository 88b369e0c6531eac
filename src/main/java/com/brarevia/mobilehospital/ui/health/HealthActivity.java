/*
 * Hosts the health screen, which has a title bar and a FragmentTabHost with two tabs showing
 * HealthPediaFragment and HealthLessonFragment. One HealthActivityClickListener handles both the
 * back and the settings buttons. The settings area is hidden after its listener is attached.
 */
package com.brarevia.mobilehospital.ui.health;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class HealthActivity extends FragmentActivity {

  private Button backButton;
  private Button settingsButton;
  private TextView titleView;
  private FragmentTabHost tabHost;

  private View.OnClickListener clickListener = new HealthActivityClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health);

    titleView = (TextView) findViewById(R.id.title);
    titleView.setText(R.string.health_knowledge);
    backButton = (Button) findViewById(R.id.back);
    backButton.setOnClickListener(clickListener);
    settingsButton = (Button) findViewById(R.id.settings);
    settingsButton.setOnClickListener(clickListener);
    View settingLayout = findViewById(R.id.settinglayout);
    settingLayout.setVisibility(View.INVISIBLE);

    tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    // The tab host must be set up with the fragment manager and the content container before any
    // tab is added.
    tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
    // The first tab uses the indicator layout as inflated, keeping its default text and divider.
    TabHost.TabSpec tab1 = tabHost
        .newTabSpec("baike")
        .setIndicator(
            LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null));
    tabHost.addTab(tab1, HealthPediaFragment.class, null);
    View tabView2 =
        LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
    // The second tab reuses the same layout but replaces its text and hides its divider.
    TextView dbsjdTextView = (TextView) tabView2.findViewById(R.id.tv_tabs_item);
    dbsjdTextView.setText(R.string.health_talk_text);
    View dividerView = tabView2.findViewById(R.id.tv_tabs_divider);
    dividerView.setVisibility(View.GONE);
    TabHost.TabSpec tab2 = tabHost.newTabSpec("lesson").setIndicator(tabView2);
    tabHost.addTab(tab2, HealthLessonFragment.class, null);
  }

}
