/*
 * A WebView that records its vertical scroll offset and, on each touch-down, switches an attached
 * SwipeRefreshLayout on or off. The effect is that pull-to-refresh can start only from the top of
 * the page. onScrollChanged keeps the offset current for onTouchEvent to read.
 */
package com.brarevia.mobilehospital.ui.ordermeal;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

	private SwipeRefreshLayout swipeRefreshLayout;
	private int scrollY;
	
	public MyWebView(Context context) {
		super(context);
	}
	
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setSwipeLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		scrollY = t;
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Until setSwipeLayout has been called, touches pass to WebView with no effect on refresh.
		if(swipeRefreshLayout != null){
			switch (ev.getAction()) {
			
			// Only the down event decides, and the enabled state then holds for the rest of the
			// gesture. For example, scrollY 40 disables it, and so does a touch at y 250 on an
			// unscrolled page.
			case MotionEvent.ACTION_DOWN:
				// pull-to-refresh only when the page is at the top and the touch starts near it
				swipeRefreshLayout.setEnabled(scrollY == 0 && ev.getY() < 100);
				break;
			}
		}
		return super.onTouchEvent(ev);
	};
}
