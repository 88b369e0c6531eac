/*
 * Gives subclasses a shared title bar. setContentView wires the back button to finish, and helper
 * methods set the title text or hide the settings area.
 */
package com.brarevia.mobilehospital.ui.basic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

/**
 * 带标题栏（title、back、settinglayout）的页面基类：返回键关闭页面，子类设置标题、隐藏设置按钮。
 */
public class MHActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		// Any layout passed here must contain a view with id back; otherwise findViewById returns
		// null and setting the listener throws.
		super.setContentView(layoutResID);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setTitleText(String text) {
		((TextView) findViewById(R.id.title)).setText(text);
	}

	public void hideSettingLayout() {
		// INVISIBLE keeps the settings area's space, so the title bar layout does not shift.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
	}

	public void showExaminationTitle() {
		((TextView) findViewById(R.id.title)).setText(R.string.examination_text);
	}
}
