/*
 * Positive-button handler for a confirmation dialog: it passes the ID-card input and the captured
 * patient data to convertTempCard, then dismisses the dialog.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

final class BindCardConfirmListener implements DialogInterface.OnClickListener {
    final BindFamilyCardNewActivity activity;
    /**
     * Captured when the dialog is built and forwarded unchanged on click.
     */
    private final String patientName, idCardNo, cardType;

    BindCardConfirmListener(BindFamilyCardNewActivity activity, String patientName, String idCardNo,
                            String cardType) {
        this.activity = activity;
        this.patientName = patientName;
        this.idCardNo = idCardNo;
        this.cardType = cardType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /**
         * 执行绑定联系人事件
         */
        String userId = activity.idCardInput.getText().toString().trim().toUpperCase();
        // The ID text is trimmed and upper-cased first, so " 12x " is sent as "12X".
        BindFamilyCardNewActivity.convertTempCard(activity, userId, patientName, idCardNo, cardType);
        dialog.dismiss();
    }
}
