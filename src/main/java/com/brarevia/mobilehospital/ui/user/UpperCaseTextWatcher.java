/*
 * Upper-cases the text of UserBindHealthCardActivity's idInput as the user types. Only
 * afterTextChanged acts: when the last character is at or above 'A', the whole text is rewritten
 * in upper case and the cursor is moved to the end.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class UpperCaseTextWatcher implements TextWatcher {
    final UserBindHealthCardActivity activity;

    UpperCaseTextWatcher(UserBindHealthCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            char c = s.charAt(s.length() - 1);
            // The test is on code order, so digits and most punctuation sit below 'A' and skip the
            // rewrite, while a trailing 'x' becomes 'X'.
            if (c >= 'A') {
                // detach while rewriting so the change does not re-trigger this watcher
                activity.idInput.removeTextChangedListener(UpperCaseTextWatcher.this);
                activity.idInput.setText(s.toString().toUpperCase());
                activity.idInput.setSelection(s.length());
                activity.idInput.addTextChangedListener(UpperCaseTextWatcher.this);
            }
        }

    }

}
