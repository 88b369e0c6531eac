/*
 * Keeps the recharge amount field of UserCardRechargeActivity to a plausible money value as the
 * user types. onTextChanged drops the last character when the text starts with "00" or ".".
 * afterTextChanged, for text longer than one character, drops it when there are more than two
 * decimals, when the text does not parse, or when the amount is over 20000. Each trim writes back
 * with setText, which re-enters this watcher if it is attached to amountEdit, so the rules run
 * again on the shortened text.
 */
package com.brarevia.mobilehospital.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class RechargeAmountWatcher implements TextWatcher {
    final UserCardRechargeActivity activity;

    RechargeAmountWatcher(UserCardRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // reject a leading "00" or a leading decimal point
        String editStr = activity.amountEdit.getText().toString();
        // Example: typing "0" after "0" gives "00", which is cut back to "0".
        if (editStr.indexOf("00") == 0) {
            activity.amountEdit.setText(editStr.substring(0,
                    editStr.length() - 1));
            // The old length minus one equals the new length, so the cursor lands at the end.
            activity.amountEdit.setSelection(editStr.length() - 1);
        } else if (editStr.indexOf(".") == 0) {
            activity.amountEdit.setText(editStr
                    .substring(0, editStr.length() - 1));
            activity.amountEdit.setSelection(editStr.length() - 1);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (activity.amountEdit.getText() != null) {
            String editStr = activity.amountEdit.getText().toString();
            // One-character text skips these checks; a lone "." was already removed in
            // onTextChanged.
            if (editStr.length() > 1) {
                // at most two decimal places
                if (editStr.indexOf(".") > 0 && editStr.length() - editStr.indexOf(".") > 3) {
                    activity.amountEdit.setText(editStr.substring(0, editStr.length() - 1));
                    activity.amountEdit.setSelection(activity.amountEdit.getText().length());
                }
                Double payAmount = null;
                try {
                    // Text such as "1.2." or "1-" fails to parse, so the last character is cut and
                    // an invalid-format toast is shown. payAmount stays null, so the limit check
                    // below is skipped.
                    payAmount = Double.valueOf(editStr);
                } catch (Exception e) {
                    activity.amountEdit.setText(editStr.substring(0, editStr.length() - 1));
                    activity.amountEdit.setSelection(activity.amountEdit.getText().length());
                    Toast.makeText(activity, "格式不合法", Toast.LENGTH_LONG).show();
                }
                // 2e4 is 20000. For example, "20000.5" is over the limit, so it is cut to "20000."
                // and a toast names the 20000 yuan cap.
                if (payAmount != null && payAmount > 2e4) {
                    activity.amountEdit.setText(editStr.substring(0, editStr.length() - 1));
                    activity.amountEdit.setSelection(activity.amountEdit.getText().length());
                    Toast.makeText(activity, "支付上限20000元", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
