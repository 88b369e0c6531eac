/*
 * Back button handler that finishes the activity it holds when the clicked view's id is R.id.back;
 * clicks from any other view are ignored.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.view.View;

import com.brarevia.mobilehospital.R;

/**
 * 
 * @Description 点击事件
 */
final class BaiKeBackClickListener implements View.OnClickListener {

    /** BaiKeActivity */
    final BaiKeActivity activity;

    /**
     * constructed
     * 
     * @param activity BaiKeActivity
     */
    BaiKeBackClickListener(BaiKeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
