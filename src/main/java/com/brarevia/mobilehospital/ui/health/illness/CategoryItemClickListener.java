/*
 * Opens the illness info list for a tapped category row, passing the row's text as the screen
 * title and its code as the category id.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.CodePair;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final IllnessCategoryListActivity activity;
	CategoryItemClickListener(IllnessCategoryListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try{
		   // The cast assumes the category adapter holds CodePair items; if no activity matches
		   // the intent, the exception is caught below and only logged.
		   CodePair pair =  (CodePair)activity.adapter.getItem(position);
		   IllnessInfoListActivity.start(activity,pair.text, pair.code);
		}catch(ActivityNotFoundException e){
			 Log.e("", "no match activity:IllnessInfoListActivity");
		}
	}
}
