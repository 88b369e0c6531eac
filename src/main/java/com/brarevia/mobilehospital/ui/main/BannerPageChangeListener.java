/*
 * Keeps the banner indicator dots and the activity's currentPage in step with the ViewPager. When
 * a page is selected every dot is reset to the normal image, the dot at the selected position is
 * highlighted, and the position is stored.
 */
package com.brarevia.mobilehospital.ui.main;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.brarevia.mobilehospital.R;

/***********************************************************************
 * Description: defined the banner page change, update the scroll indicator

 ***********************************************************************/
final class BannerPageChangeListener implements OnPageChangeListener {

    final HomeActivity activity;

    BannerPageChangeListener(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        //do nothing
    }

    /**
     * Assumes scrollIndicator has one ImageView child per page; if pos is past its last child,
     * getChildAt returns null and setImageResource throws.
     */
    @Override
    public final void onPageSelected(final int pos) {
        // change scroll indicator
        for (int i = 0; i < activity.scrollIndicator.getChildCount(); i++) {
            ((ImageView) activity.scrollIndicator.getChildAt(i))
                .setImageResource(R.drawable.scroll_normal);
        }
        ((ImageView) activity.scrollIndicator.getChildAt(pos))
            .setImageResource(R.drawable.scroll_focus);
        // AutoScrollTask reads currentPage, so storing pos here lets auto-scroll continue from the
        // page the user swiped to.
        activity.currentPage.set(pos);
    }

    @Override
    public final void onPageScrolled(final int arg0,
                               final float arg1, final int arg2) {
        // do nothing
    }

}
