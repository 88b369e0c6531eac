/*
 * Setup hooks that BaseActivity.onCreate calls on every subclass.
 */
package com.brarevia.mobilehospital.ui.ordermeal;

public interface ActivityInitializer {
	void initViews();
	void initWebView();
	void loadPage();
}
