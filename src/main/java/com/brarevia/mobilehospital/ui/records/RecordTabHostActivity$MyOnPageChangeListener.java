/*
 * Keeps the tab highlight in step with the pager. On each page change it shows the underline for
 * the selected tab, slides the cursor image into place and stores the page index in the activity's
 * currentIndex.
 */
package com.brarevia.mobilehospital.ui.records;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class RecordTabHostActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecordTabHostActivity activity;
    int middleOffset;
    int endOffset;

    public RecordTabHostActivity$MyOnPageChangeListener(RecordTabHostActivity activity) {
        super();
        this.activity = activity;
        // The offsets are fixed from the activity's cursor values at construction. With
        // cursorOffset 120 and cursorWidth 120, middleOffset is 360 (one third of a 1080-pixel
        // screen) and endOffset is 720.
        middleOffset = activity.cursorOffset * 2 + activity.cursorWidth;
        endOffset = 2 * middleOffset;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pageIndex) {
        Animation anim = null;
        switch (pageIndex) {
            case 0:
                activity.lineLeft.setVisibility(View.VISIBLE);
                activity.lineRight.setVisibility(View.INVISIBLE);
                anim = new TranslateAnimation(middleOffset, 0, 0, 0);
                break;
            case 1:
                activity.lineLeft.setVisibility(View.INVISIBLE);
                activity.lineRight.setVisibility(View.VISIBLE);
                // Page 0 slides from middleOffset back to 0, and page 1 slides from endOffset to
                // middleOffset.
                anim = new TranslateAnimation(endOffset, middleOffset, 0, 0);
                break;
        }
        activity.currentIndex = pageIndex;
        if (anim != null) {
            // Fill-after holds the cursor at its end position once the 300 ms slide finishes.
            anim.setFillAfter(true);
            anim.setDuration(300);
        }
        activity.cursor.startAnimation(anim);
    }
}
