/*
 * Tracks page loads for OrderMealActivity. onPageStarted and onPageFinished toggle its isLoading
 * flag and show or hide the progress bar. Load errors also clear the flag. Certificate errors stop
 * the load.
 */
package com.brarevia.mobilehospital.ui.ordermeal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OrderMealWebViewClient extends WebViewClient{
	
	final OrderMealActivity activity;
	
	OrderMealWebViewClient(OrderMealActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		Log.d(activity.TAG, "onPageFinished - " + url);
		activity.setLoading(false);
		activity.progressBar.setVisibility(View.INVISIBLE);
		
		// Before KitKat, initWebView turned automatic image loading off; it is switched on here
		// after the first finished page and then stays on.
		if (!activity.webView.getSettings().getLoadsImagesAutomatically())
			activity.webView.getSettings().setLoadsImagesAutomatically(true);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d(activity.TAG, "onPageStarted - " + url);
		activity.setLoading(true);
		activity.progressBar.setProgress(0);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Clearing the flag lets onRefresh reload after a failed load, which would otherwise stay
		// blocked.
		activity.setLoading(false);
		Log.d(activity.TAG, "onReceivedError - " + errorCode + " - " + description + " - " + failingUrl);
	}
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Log.d(activity.TAG, "onReceivedSslError - ");
		// cancel() stops the load for any certificate error, with no prompt to the user.
		handler.cancel();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d(activity.TAG, "shouldOverrideUrlLoading - " + url);
		// The default returns false, so the WebView itself loads every link the page follows.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
