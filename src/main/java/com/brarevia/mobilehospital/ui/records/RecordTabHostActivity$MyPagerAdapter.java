/*
 * Serves a fixed list of page Views to a ViewPager through the View-container callbacks. Each page
 * View is its own key: instantiateItem adds it to the pager and returns it, and isViewFromObject
 * then matches by identity.
 */
package com.brarevia.mobilehospital.ui.records;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class RecordTabHostActivity$MyPagerAdapter extends PagerAdapter {
    final RecordTabHostActivity activity;
    public List pages;

    public RecordTabHostActivity$MyPagerAdapter(RecordTabHostActivity activity, List pages) {
        super();
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) pages.get(position));
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Every element of pages must be a View, because it is cast to one here and in destroyItem.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(android.os.Parcelable p, ClassLoader loader) {

    }

    @Override
    public android.os.Parcelable saveState() {
        // There is no adapter state to keep, so null is returned here and restoreState is empty.
        return null;
    }

    @Override
    public void startUpdate(View view) {

    }
}
