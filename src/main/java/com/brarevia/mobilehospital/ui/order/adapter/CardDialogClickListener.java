/*
 * Handles taps on the three buttons of the health-card prompt opened by CardShowDialogListener.
 * Each button closes the adapter's shared BottomDialog if it is showing. The two choice buttons
 * then open BindFamilyCardNewActivity. The listener keeps no state of its own: the dialog and the
 * launching activity both come from the CardSelectAdapter it holds.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.user.BindFamilyCardNewActivity;

final class CardDialogClickListener implements OnClickListener {
    final CardSelectAdapter adapter;

    CardDialogClickListener(CardSelectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_cancel:
            // The null and isShowing checks let a tap do no harm when the dialog was never created
            // or is already closed.
            if (adapter.dialog != null && adapter.dialog.isShowing()) {
                adapter.dialog.dismiss();
            }
            break;
        case R.id.btn_first: {
            if (adapter.dialog != null && adapter.dialog.isShowing()) {
                adapter.dialog.dismiss();
            }
            // 跳转关联页面
            Intent intent = new Intent(adapter.activity, BindFamilyCardNewActivity.class);
            // haveCard is the only extra that differs between the two choices: true here and false
            // for btn_second. isFamily is false in both.
            intent.putExtra("haveCard", true);
            intent.putExtra("isFamily", false);
            adapter.activity.startActivity(intent);
            break;
        }

        case R.id.btn_second: {
            if (adapter.dialog != null && adapter.dialog.isShowing()) {
                adapter.dialog.dismiss();
            }
            // 跳转关联页面
            Intent intent = new Intent(adapter.activity, BindFamilyCardNewActivity.class);
            intent.putExtra("haveCard", false);
            intent.putExtra("isFamily", false);
            adapter.activity.startActivity(intent);
            break;
        }

        // Clicks from any other view id are ignored.
        default:
            break;
        }
    }
}
