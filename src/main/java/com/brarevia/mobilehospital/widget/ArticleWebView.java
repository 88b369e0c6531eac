/*
 * WebView that applies the same settings in every constructor: cookies accepted; JavaScript, DOM
 * storage, database and file access on; cached content preferred over the network; zoom off and a
 * single-column layout. It installs page and chrome clients whose only effect is to stop link
 * navigation.
 */
package com.brarevia.mobilehospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @类名 ArticleWebView
 * @功能描述 文章WebView
 * 
 */
public class ArticleWebView extends WebView {
    ArticleCallback callback = null;

    public ArticleWebView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);

	initWebView();
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
	super(context, attrs);

	initWebView();
    }

    public ArticleWebView(Context context) {
	super(context);

	initWebView();
    }

    private void initWebView() {
	// CookieManager is shared by the whole process, so this applies to every WebView in the app.
	CookieManager.getInstance().setAcceptCookie(true);

	WebSettings settings = getSettings();
	settings.setJavaScriptEnabled(true);
	settings.setAppCacheEnabled(true);
	// LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired and goes to the network
	// only when none exists.
	settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	settings.setDomStorageEnabled(true);
	settings.setAllowFileAccess(true);
	settings.setDatabaseEnabled(true);
	settings.setDefaultZoom(ZoomDensity.MEDIUM);
	settings.setBuiltInZoomControls(false);
	settings.setPluginState(PluginState.ON);
	settings.setSupportZoom(false);
	settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);

	requestFocus();

	setWebViewClient(new ArticleWebViewClient());
	setWebChromeClient(new ArticleChromeClient());
    }

    private class ArticleWebViewClient extends WebViewClient {
	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Returning true tells the WebView not to load the URL itself, and nothing here loads it,
	    // so links tapped in the page do not navigate.
	    return true;
	}
    }

    private class ArticleChromeClient extends WebChromeClient {
	public ArticleChromeClient() {
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

	}
    }
}
