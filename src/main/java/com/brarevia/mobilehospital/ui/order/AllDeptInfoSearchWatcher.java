/*
 * Starts a new AllDeptInfoSearchTask thread after each edit of the search text; the other two
 * TextWatcher callbacks do nothing.
 */
package com.brarevia.mobilehospital.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

final class AllDeptInfoSearchWatcher implements TextWatcher {

    final AllDeptInfoListActivity activity;

    AllDeptInfoSearchWatcher(final AllDeptInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {

    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Each edit gets its own thread, so messages reach the handler in the order the threads
        // finish, not the order of typing.
        Thread searchThread = new Thread(new AllDeptInfoSearchTask(this, s));
        searchThread.start();
    }

}
