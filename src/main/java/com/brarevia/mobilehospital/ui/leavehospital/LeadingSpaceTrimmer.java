package com.brarevia.mobilehospital.ui.leavehospital;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Drops a leading space from both the inpatient number field and the ID card field of the
 * inventory screen when watched text changes. The event's arguments are ignored, so both fields
 * are checked on every call, whichever field fired.
 */
final class LeadingSpaceTrimmer implements TextWatcher {
    final InventoryActivity activity;

    LeadingSpaceTrimmer(InventoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String inpatientNo = activity.inpatientNoInput.getText().toString();
        String idNo = activity.idCardInput.getText().toString();
        // Only the first character is removed per call, and only when it is a space.
        if(inpatientNo.indexOf(" ")==0) {
            activity.inpatientNoInput.setText(inpatientNo.substring(1));
            // setText moves the cursor, so it is put back at the end of the new text to keep
            // typing natural.
            activity.inpatientNoInput.setSelection(activity.inpatientNoInput.getText().length());
        }
        if(idNo.indexOf(" ")==0) {
            activity.idCardInput.setText(idNo.substring(1));
            activity.idCardInput.setSelection(activity.idCardInput.getText().length());
        }
    }
}
