/*
 * Handles the add-card dialog on the family card list. Both option buttons dismiss the dialog and
 * open BindFamilyCardNewActivity with isFamily set to true, differing only in haveCard, and cancel
 * just dismisses it.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;

final class FamilyCardListClickListener implements View.OnClickListener {
    final FamilyCardListActivity activity;

    FamilyCardListClickListener(FamilyCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_first:
                FamilyCardListActivity.dismissAddCardDialog(activity);
                Intent adult = new Intent(activity,
                        BindFamilyCardNewActivity.class);
                // With haveCard true, the add button on that screen submits through submitCard
                // after validation.
                adult.putExtra("haveCard", true);
                adult.putExtra("isFamily", true);
                activity.startActivity(adult);
                break;
            case R.id.btn_second:
                FamilyCardListActivity.dismissAddCardDialog(activity);
                Intent child = new Intent(activity,
                        BindFamilyCardNewActivity.class);
                // With haveCard false, the add button there uses submitNewCard instead.
                child.putExtra("haveCard", false);
                child.putExtra("isFamily", true);
                activity.startActivity(child);
                break;
            case R.id.btn_cancel:
                FamilyCardListActivity.dismissAddCardDialog(activity);
                break;
        }

    }
}
