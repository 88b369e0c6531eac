/*
 * Routes a tap on a home menu entry to its target intent, with login and card checks chosen by
 * target class name. The protected targets (queue, check, records, order select, deposit, payment
 * list, meal ordering) need a logged-in user; otherwise a toast is shown and login opens. Queue,
 * check, records, payment list and meal ordering also need a bound card. Other targets start
 * directly, and a missing activity is only logged.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.LaunchTarget;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.check.CheckMainActivity;
import com.brarevia.mobilehospital.ui.order.OrderSelectActivity;
import com.brarevia.mobilehospital.ui.ordermeal.OrderMealActivity;
import com.brarevia.mobilehospital.ui.payment.DepositAmountActivity;
import com.brarevia.mobilehospital.ui.payment.PaymentListActivity;
import com.brarevia.mobilehospital.ui.queue.QueueActivity;
import com.brarevia.mobilehospital.ui.records.RecordActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

/***********************************************************************
 * Description: Click the home menu item to jump the item selected

 ***********************************************************************/
final class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    HomeMenuItemClickListener(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent,
                            final View view, final int position, final long id) {
        // The adapter item at the tapped position is cast to LaunchTarget; a null item or one
        // without an intent is ignored.
        final LaunchTarget item = (LaunchTarget) activity.menuAdapter
            .getItem(position);
        if (item != null && item.intent != null) {
            // Each item intent must name an explicit component, since getComponent() is
            // dereferenced without a check; only ActivityNotFoundException is caught here.
            try {
                if (item.intent.getComponent().getClassName()
                    .equals(QueueActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(QueueActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(CheckMainActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(RecordActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(OrderSelectActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(DepositAmountActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(PaymentListActivity.class.getName())
                    || item.intent.getComponent().getClassName()
                    .equals(OrderMealActivity.class.getName())) {
                    // Login is checked before the card, so a logged-out user never reaches the
                    // bind-card or meal-service dialogs.
                    if (!UserSession.isLoggedIn(activity)) {
                        Toast.makeText(
                            activity,
                            R.string.login_first,
                            Toast.LENGTH_SHORT).show();
                        UserLoginActivity.start(activity);
                    } else {
                        // OrderSelectActivity and DepositAmountActivity are not in this inner
                        // list, so a logged-in user reaches them without a bound card.
                        if (item.intent.getComponent().getClassName()
                            .equals(QueueActivity.class.getName())
                            || item.intent.getComponent().getClassName()
                            .equals(CheckMainActivity.class.getName())
                            || item.intent.getComponent().getClassName()
                            .equals(RecordActivity.class.getName())
                            || item.intent.getComponent().getClassName()
                            .equals(PaymentListActivity.class.getName())
                            || item.intent.getComponent().getClassName()
                            .equals(OrderMealActivity.class.getName())) {
                            //此处判断用户界面是否有就诊卡
                            if (activity.hasBoundCard()) {
                                // With a card, meal ordering goes through openOrderMeal instead of
                                // starting item.intent.
                                if (item.intent.getComponent().getClassName()
                                    .equals(OrderMealActivity.class
                                        .getName())) {
                                    activity.openOrderMeal();
                                } else {
                                    activity.startActivity(item.intent);
                                }
                            } else {
                                // Without a card, meal ordering shows the meal-service dialog,
                                // while the other card-gated screens show the bind-card dialog.
                                if (item.intent.getComponent().getClassName()
                                    .equals(OrderMealActivity.class
                                        .getName())) {
                                    activity.showMealServiceDialog();
                                } else {
                                    activity.showBindCardDialog(activity);
                                }
                            }
                        } else {
                            activity.startActivity(item.intent);
                        }
                    }
                } else {
                    // Targets outside the protected set start with no login check.
                    activity.startActivity(item.intent);
                }
            } catch (ActivityNotFoundException e) {
                Log.e("HomeActivity", "no match activity");
            }
        }
    }
}
