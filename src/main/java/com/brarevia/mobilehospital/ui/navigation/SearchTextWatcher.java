/*
 * Starts a new background search thread after every edit of the search field, handing it the
 * current text; the before-change and on-change callbacks do nothing.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

	final PlaneNavigationActivity activity;

	SearchTextWatcher(PlaneNavigationActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
		new Thread(new PlaneSearchTask(this, editable)).start();
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
