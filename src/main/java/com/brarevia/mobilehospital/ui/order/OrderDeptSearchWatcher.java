/*
 * Starts a new thread running an OrderDeptSearchTask with the edited text after every text change;
 * the other two watcher hooks do nothing.
 */
package com.brarevia.mobilehospital.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

final class OrderDeptSearchWatcher implements TextWatcher {

	final OrderDeptListActivity activity;

    OrderDeptSearchWatcher(OrderDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    	// Filtering runs off the calling thread, and results come back only through the activity's
    	// handler.
    	new Thread(new OrderDeptSearchTask(this, s)).start();
    }
}
