/*
 * Runs the ActivityInitializer steps from onCreate in the order initViews, loadPage, initWebView.
 */
package com.brarevia.mobilehospital.ui.ordermeal;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity implements ActivityInitializer{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadPage();
		initWebView();
	}

	/**
	 * Empty by default; OrderMealActivity overrides it to reload its page.
	 */
	public void onRefresh() {
	}
	
	
}
