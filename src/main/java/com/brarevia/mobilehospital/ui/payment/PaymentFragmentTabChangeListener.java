/*
 * Restyles PaymentFragmentActivity's tab strip each time the selected tab changes. Switching to
 * the tab whose id is "PaymentListFragment" also hides the soft keyboard first. For every tab
 * view, the label and layout are found by id. The current tab gets the selection colour and an
 * underline background, and every other tab is reset to black text on a transparent background.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

final class PaymentFragmentTabChangeListener implements TabHost.OnTabChangeListener {

    final PaymentFragmentActivity activity;

    PaymentFragmentTabChangeListener(PaymentFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        if (tabId != null)
            Log.i("setOnTabChangedListener", tabId
                    + activity.tabHost.getCurrentTab());
        // The tab count is read once; each tab's child view must contain both tv_tabs_item and
        // tab_layout for the loop's casts and calls to work.
        int childCount = activity.tabHost.getTabWidget().getChildCount();
        if (tabId.equals("PaymentListFragment")) {
            // The keyboard is hidden using the tab host's window token, so it closes no matter
            // which field in that window had focus.
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    activity.tabHost.getWindowToken(), 0);
        }
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView)activity.tabHost
                    .getTabWidget()
                    .getChildAt(i)
                    .findViewById(R.id.tv_tabs_item);
            LinearLayout tabLayout = (LinearLayout)activity.tabHost
                    .getTabWidget()
                    .getChildAt(i)
                    .findViewById(R.id.tab_layout);
            // TabHost updates the current tab before calling this listener, so getCurrentTab
            // already points at the newly selected tab.
            if (i == activity.tabHost.getCurrentTab()) {
                tv.setTextColor(activity.getResources()
                        .getColor(
                                R.color.payment_TabHost_select));
                tabLayout
                        .setBackgroundResource(R.drawable.tabhost_title_underline);
            } else {
                // Resetting every other tab keeps exactly one tab highlighted after each change.
                tv.setTextColor(Color.BLACK);
                tabLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
