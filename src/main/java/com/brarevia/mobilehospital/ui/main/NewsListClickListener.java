/*
 * Click listener for NewsManagerListActivity that finishes the activity when the view with id back
 * is clicked and ignores every other id.
 */
package com.brarevia.mobilehospital.ui.main;

import android.view.View;

import com.brarevia.mobilehospital.R;

/***********************************************************************
 * Description: Click back button in  NewsManagerListActivity

 */

final class NewsListClickListener implements View.OnClickListener {

    final NewsManagerListActivity activity;

    /**
     * Constructor for NewsListClickListener class
     */
    NewsListClickListener(final NewsManagerListActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onClick(final View v) {
        // Dispatch is by view id, so attaching this listener to other views has no effect.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
