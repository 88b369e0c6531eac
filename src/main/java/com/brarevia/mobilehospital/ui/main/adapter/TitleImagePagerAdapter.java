/*
 * Pages through a prepared list of Views. Each page key is the View itself, added to the ViewPager
 * when the page is created and removed when it is destroyed, which is why isViewFromObject can
 * compare by identity.
 */
package com.brarevia.mobilehospital.ui.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class TitleImagePagerAdapter extends PagerAdapter {
	private ArrayList images;

	public TitleImagePagerAdapter(ArrayList images) {
		this.images = images;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {

		((ViewPager) collection).addView((View) images.get(position));
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
