/*
 * Upper-cases the card number field of BindFamilyCardActivity as the user types.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class UpperCaseTextWatcher2 implements TextWatcher {
  final BindFamilyCardActivity activity;

  UpperCaseTextWatcher2(BindFamilyCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable) {
    // Acts only when the last character sorts at or above 'A', so typing a digit leaves the text
    // alone. For example, "ab1" stays as it is, while "12a" becomes "12A".
    if ((paramEditable.length() <= 0)
            || (paramEditable.charAt(paramEditable.length() - 1) < 'A'))
      return;
    // The watcher is detached around setText, because setText fires afterTextChanged again and
    // would otherwise recurse.
    activity.cardNumberInput.removeTextChangedListener(this);
    activity.cardNumberInput.setText(paramEditable.toString().toUpperCase());
    activity.cardNumberInput.setSelection(paramEditable.length());
    activity.cardNumberInput.addTextChangedListener(this);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence,
                                      int paramInt1, int paramInt2, int paramInt3) {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence,
                                  int paramInt1, int paramInt2, int paramInt3) {
  }
}
