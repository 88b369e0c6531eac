/*
 * Keeps DepositAmountActivity's amount field to a money-like value as the user types. While the
 * text changes, a leading "00" or "." loses its last character. Once the text is two or more
 * characters long, the last character is dropped if more than two decimals were typed, if the text
 * is not a valid double, or if the value passes 20000. The last two cases are also reported in a
 * toast. Each correction goes through setText, which runs this watcher again on the new text.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.Editable;
import android.text.TextWatcher;

final class DepositAmountTextWatcher implements TextWatcher {

    final DepositAmountActivity activity;

    DepositAmountTextWatcher(DepositAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is checked when the field returns no text.
        if (activity.amountEdit.getText() == null) {
            return;
        }
        String value = activity.amountEdit.getText().toString();
        // One-character texts are not validated here; a lone "." was already removed in
        // onTextChanged.
        if (value.length() > 1) {
            if (value.indexOf(".") > 0) {
                // Example: "7.125" has its point at index 1 and length 5, and 5 - 1 = 4 > 3, so it
                // is cut to "7.12".
                if (value.length() - value.indexOf(".") > 3) {
                    activity.amountEdit.setText(value.substring(
                            0, value.length() - 1));
                    activity.amountEdit.setSelection(activity.amountEdit.getText()
                            .length());
                }
            }
            Double temp = null;
            try {
                // "value" is still the text read before any trim above, so it is parsed as it was
                // typed.
                temp = Double.valueOf(value);
            } catch (Exception e) {
                // A text that cannot be parsed loses its last character, and the user sees an
                // invalid-format toast.
                activity.amountEdit.setText(value.substring(0,
                        value.length() - 1));
                activity.amountEdit.setSelection(activity.amountEdit.getText()
                        .length());
                activity.showToast("格式不合法");
            }
            // Example: "25000" parses to 25000, which is above 20000, so it is cut to "2500" and
            // the payment-cap toast appears; 20000 itself is allowed.
            if (temp != null && temp > 20000) {
                activity.amountEdit.setText(value.substring(0,
                        value.length() - 1));
                activity.amountEdit.setSelection(activity.amountEdit.getText()
                        .length());
                activity.showToast("支付上限20000元");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        String value = activity.amountEdit.getText().toString();
        // Example: typing a second leading zero turns "00" back into "0", with the cursor placed
        // at value.length() - 1, the new end.
        if (value.indexOf("00") == 0) {
            activity.amountEdit.setText(value.substring(0,
                    value.length() - 1));
            activity.amountEdit.setSelection(value.length() -
                    1);
        } else if (value.indexOf(".") == 0) {
            // A text that starts with "." loses its last character, so a leading point is removed
            // at once.
            activity.amountEdit.setText(value.substring(0,
                    value.length() - 1));
            activity.amountEdit.setSelection(value.length() -
                    1);
        }
    }
}
