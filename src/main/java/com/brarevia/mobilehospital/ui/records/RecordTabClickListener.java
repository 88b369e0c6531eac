/*
 * Click listener bound to one tab of RecordTabHostActivity; the index given at construction
 * selects which page of the activity's viewPager a click shows.
 */
package com.brarevia.mobilehospital.ui.records;

import android.view.View;

public final class RecordTabClickListener implements View.OnClickListener {

    final RecordTabHostActivity activity;

    private int tabIndex = 0;

    public RecordTabClickListener(RecordTabHostActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = index;
    }

    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(tabIndex);
    }

}
