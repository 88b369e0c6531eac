// Stand-in for the handmark pull-to-refresh library (not served by any registry): a ListView that fires its
// refresh listener when it is pulled down from the top (or on setRefreshing()); the loading header is not drawn.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Here the base is itself the ListView; handmark's is an abstract generic LinearLayout that wraps
 * the refreshable view.
 */
public class PullToRefreshBase extends ListView {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	private static final int PULL_DISTANCE = 60;

	private OnRefreshListener onRefreshListener;
	private boolean refreshing;
	private float downY = -1;

	private final ILoadingLayout loadingLayout = new ILoadingLayout() {
		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			// the header that would show it is not drawn here
		}
	};

	public PullToRefreshBase(Context context) {
		super(context);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return loadingLayout;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh as a pull would: the listener is called once until onRefreshComplete(). */
	public final void setRefreshing() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = isAtTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
					downY = -1;
					setRefreshing();
					return true;
				}
				downY = -1;
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isAtTop() {
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}
}
