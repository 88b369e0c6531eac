/*
 * Handles the confirm button of a card-removal dialog. It dismisses the dialog and then passes the
 * AccountInfo captured at construction to UserCardInfoActivity's static removeCard, so the card to
 * remove is fixed when the dialog is built.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.DialogInterface;

import com.brarevia.mobilehospital.bean.card.AccountInfo;

final class CardInfoConfirmListener implements DialogInterface.OnClickListener {
    final UserCardInfoActivity activity;
    private final AccountInfo cardInfo;

    CardInfoConfirmListener(UserCardInfoActivity activity, AccountInfo cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserCardInfoActivity.removeCard(activity, cardInfo);
    }

}
