/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment in list order.
 * FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment yet for that
 * position.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class ExpertVisitPagerAdapter extends FragmentPagerAdapter {

	private final List fragments;
	
	public ExpertVisitPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		// The list is copied, so later changes to the caller's list do not change the pages or
		// their count.
		this.fragments = new ArrayList(fragments);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

}
