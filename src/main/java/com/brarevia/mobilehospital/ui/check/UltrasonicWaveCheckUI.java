/*
 * Hosts three tabs in a FragmentTabHost. Each tab is an UltrasonicWaveCheckFragment that differs
 * from the others only by its arguments: type strings 1, 2 and 3 and indexes 0, 1 and 2.
 * getCurrentTabIndex exposes the selected tab so each fragment can tell whether it is the visible
 * one. The back button finishes the activity, and pause and resume are reported to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.check;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class UltrasonicWaveCheckUI extends FragmentActivity implements View.OnClickListener {
	private FragmentTabHost tabHost;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health);
		((TextView)findViewById(R.id.title)).setText(R.string.chaosheng_inner_check);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab; realtabcontent is the container the tab fragments are
		// placed in.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		
		Bundle bundle1 = new Bundle();
		bundle1.putString("type", "1");
		// The index must equal this tab's position in addTab order, because the fragment compares
		// it with getCurrentTab.
		bundle1.putInt("index", 0);
		View item1 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
		((TextView)item1.findViewById(R.id.tv_tabs_item)).setText(R.string.chaosheng_count);
		tabHost.addTab(tabHost.newTabSpec("chaosheng").setIndicator(item1), UltrasonicWaveCheckFragment.class, bundle1);
		
		Bundle bundle2 = new Bundle();
		bundle2.putString("type", "2");
		bundle2.putInt("index", 1);
		View item2 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
		((TextView)item2.findViewById(R.id.tv_tabs_item)).setText(R.string.chaosheng_xindongtu);
		tabHost.addTab(tabHost.newTabSpec("xindong").setIndicator(item2), UltrasonicWaveCheckFragment.class, bundle2);
		
		Bundle bundle3 = new Bundle();
		bundle3.putString("type", "3");
		bundle3.putInt("index", 2);
		View item3 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
		((TextView)item3.findViewById(R.id.tv_tabs_item)).setText(R.string.neijing_database);
		// Only the last tab hides its divider.
		item3.findViewById(R.id.tv_tabs_divider).setVisibility(View.GONE);
		tabHost.addTab(tabHost.newTabSpec("neijing").setIndicator(item3), UltrasonicWaveCheckFragment.class, bundle3);
	}

	@Override
	public void onClick(View v) {
		if (R.id.back == v.getId()) {
			finish();
		}
	}
	
	public final int getCurrentTabIndex() {
		// Zero-based position of the selected tab, in the same numbering as the index arguments.
		return tabHost.getCurrentTab();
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
