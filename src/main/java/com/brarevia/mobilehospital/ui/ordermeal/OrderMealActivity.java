/*
 * Shows a meal-ordering web page for one inpatient in MyWebView, with a SeekBar used as the load
 * progress bar. BaseActivity.onCreate calls initViews, then loadPage, then initWebView.
 * initWebView installs OrderMealWebViewClient and OrderMealChromeClient. Both clients share the
 * webView, progressBar and TAG fields and report loading state through setLoading. onRefresh reads
 * that flag so it skips reloading while a page is still loading.
 */
package com.brarevia.mobilehospital.ui.ordermeal;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class OrderMealActivity extends BaseActivity implements OnRefreshListener ,View.OnClickListener{

	private TextView titleView;
	private Button backButton;
	
	final String TAG = OrderMealActivity.class.getSimpleName();

	MyWebView webView;
	SeekBar progressBar;

	/**
	 * Set true by OrderMealWebViewClient when a page starts, and false when it finishes or fails.
	 */
	private boolean isLoading;

	@Override
	public final void initViews() {
		setContentView(R.layout.activity_order_meal);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.order_meal);
		webView = (MyWebView) findViewById(R.id.wv_ordermeal);
		progressBar = (SeekBar) findViewById(R.id.sb_progress);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);;
	}

	public final void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
	
	private long startTime = -1l;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void initWebView() {
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalFadingEdgeEnabled(false);
		webView.setWebViewClient(new OrderMealWebViewClient(this));
		webView.setWebChromeClient(new OrderMealChromeClient(this));

		// Before KitKat, images are held back at first; OrderMealWebViewClient.onPageFinished
		// switches them on once the page has loaded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Mixed-content mode exists only from Lollipop, so older devices keep their default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setAppCacheEnabled(true);
		// LOAD_NO_CACHE sends every load to the network even though the app cache is enabled.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDatabaseEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setGeolocationEnabled(true);
		// Location requests from the page are routed to OrderMealChromeClient, which asks the
		// user.
		settings.setGeolocationDatabasePath(getDatabasePath("GeolocationDatabase").getPath());
		settings.setDomStorageEnabled(true);
		// 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MiB.
		settings.setAppCacheMaxSize(1024 * 1024 * 8);
		settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		settings.setAllowFileAccess(true);
	}
	@Override
	public final void loadPage() {
		String inpno = getIntent().getStringExtra("inpno");
		// The base comes from the hospital.server system property, with a built-in default. It
		// must end in a slash because the page name is appended directly. A missing inpno extra
		// becomes the text inpno=null.
		webView.loadUrl(System.getProperty("hospital.server", "http://203.0.113.27:804/") + "OrderDinner.html?inpno="+inpno);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	
	@Override
	public void onRefresh() {
		// Skipped while isLoading is true, so a pull during a load does not restart it.
		if (!isLoading)
			webView.reload();
	}
	
}
