/*
 * Plain holder for the three TextViews of one news row, kept as that row's tag by NewsListAdapter.
 */
package com.brarevia.mobilehospital.ui.news.list;

import android.widget.TextView;

final class NewsViewHolder {

	TextView timeView;
	TextView titleView;
	TextView contentView;
	
}
