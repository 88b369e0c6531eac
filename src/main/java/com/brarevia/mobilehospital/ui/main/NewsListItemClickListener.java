/*
 * Item click listener for the news list that only looks up the tapped item in newsAdapter and does
 * nothing further with it; no screen is opened.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/***********************************************************************
 * Description: Click a news list item; only looks the item up

 ***********************************************************************/
final class NewsListItemClickListener implements AdapterView.OnItemClickListener {
	final NewsManagerListActivity activity;

	NewsListItemClickListener(NewsManagerListActivity in_activity) {
		this.activity = in_activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Only ActivityNotFoundException is caught; any exception thrown by getItem itself passes
		// through to the caller.
		try {
			activity.newsAdapter.getItem(position);
		} catch (ActivityNotFoundException e) {
			Log.e("", "there is no news");
		}
	}
}
