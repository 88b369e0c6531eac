/*
 * Keeps DepositAmountFragment's amount field to a money-like value while the user types.
 * onTextChanged drops the last character when the text starts with "00" or ".". For texts of two
 * or more characters, afterTextChanged drops it when more than two digits follow the decimal
 * point, when the text does not parse as a double, or when the value exceeds 20000. The last two
 * cases also show a toast. Every correction calls setText, which runs this watcher again on the
 * shortened text.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.text.Editable;
import android.text.TextWatcher;

final class DepositAmountFragmentTextWatcher implements TextWatcher {

    final DepositAmountFragment fragment;

    DepositAmountFragmentTextWatcher(DepositAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Returns early when the field reports no text.
        if (fragment.amountEdit.getText() == null) {
            return;
        }
        String value = fragment.amountEdit.getText().toString();
        // Single characters skip these checks; a lone "." never gets here because onTextChanged
        // already removed it.
        if (value.length() > 1) {
            if (value.indexOf(".") > 0) {
                // Example: in "12.345" the point is at index 2 and the length is 6, so 6 - 2 = 4 >
                // 3 and the text becomes "12.34"; "12.34" gives 3 and stays.
                if (value.length() - value.indexOf(".") > 3) {
                    fragment.amountEdit.setText(value.substring(
                            0, value.length() - 1));
                    fragment.amountEdit.setSelection(fragment.amountEdit.getText()
                            .length());
                }
            }
            Double temp = null;
            try {
                // The text read before any trim is parsed, so "12.345" still parses and is not cut
                // a second time here.
                temp = Double.valueOf(value);
            } catch (Exception e) {
                // Unparseable text loses its last character, and the user is told the format is
                // invalid.
                fragment.amountEdit.setText(value.substring(0,
                        value.length() - 1));
                fragment.amountEdit.setSelection(fragment.amountEdit.getText()
                        .length());
                fragment.showToast("格式不合法");
            }
            // Example: typing "200001" parses to 200001, which is above 20000, so it is cut back
            // to "20000"; exactly 20000 is accepted.
            if (temp != null && temp > 20000) {
                fragment.amountEdit.setText(value.substring(0,
                        value.length() - 1));
                fragment.amountEdit.setSelection(fragment.amountEdit.getText()
                        .length());
                fragment.showToast("支付上限20000元");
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
        String value = fragment.amountEdit.getText().toString();
        // Example: "00" becomes "0", so a second leading zero cannot be typed; the cursor goes to
        // the new end at value.length() - 1.
        if (value.indexOf("00") == 0) {
            fragment.amountEdit.setText(value.substring(0,
                    value.length() - 1));
            fragment.amountEdit.setSelection(value.length() -
                    1);
        } else if (value.indexOf(".") == 0) {
            // A leading "." is removed as soon as it is typed, so an amount cannot start with a
            // point.
            fragment.amountEdit.setText(value.substring(0,
                    value.length() - 1));
            fragment.amountEdit.setSelection(value.length() -
                    1);
        }
    }
}
