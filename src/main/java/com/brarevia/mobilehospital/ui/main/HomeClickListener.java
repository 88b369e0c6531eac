/*
 * Single click listener for the home screen, dispatched by view id. The news and settings ids
 * start their activities, and the user-center id opens the user center when logged in and the
 * login screen otherwise. Both update-dialog buttons dismiss the dialog and finish the activity;
 * the confirm button first starts UpdateService with the START action and isOnlyDownload set to
 * true. Unknown ids are ignored.
 */
package com.brarevia.mobilehospital.ui.main;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.service.UpdateService;
import com.brarevia.mobilehospital.ui.message.MessageListActivity;
import com.brarevia.mobilehospital.ui.more.MoreActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

/***********************************************************************
 * Description: Click the Setting items

 ***********************************************************************/
final class HomeClickListener implements View.OnClickListener {

    final HomeActivity activity;

    /**
     * Constructor for HomeClickListener class
     */
    HomeClickListener(final HomeActivity in_activity) {
        this.activity = in_activity;
    }

    @Override
    public final void onClick(final View v) {
        // Declared final yet assigned in two separate cases; each path assigns it at most once,
        // which Java's definite-assignment rule allows.
        final Intent i;
        switch (v.getId()) {
            case R.id.tv_news:
                i = new Intent(activity, MessageListActivity.class);
                activity.startActivity(i);
                break;
            case R.id.user_center:
                if (UserSession.isLoggedIn(activity)) {
                    UserCenterActivity.start(activity);
                } else {
                    UserLoginActivity.start(activity);
                }
                break;
            case R.id.settings:

                i = new Intent(activity, MoreActivity.class);
                activity.startActivity(i);
                break;
            case R.id.bt_update_cancel:
                activity.dismissUpdateDialog();
                // Declining the update finishes the home activity, not just the dialog.
                activity.finish();
                break;
            case R.id.bt_update_do:
                activity.dismissUpdateDialog();
                final Intent intent = new Intent(
                    activity.getApplicationContext(),
                    UpdateService.class);
                // The service is started from the application context, so it is not tied to the
                // activity that finishes right after.
                intent.putExtra("isOnlyDownload",
                    true);
                intent.setAction("UpdateService.START");
                activity.startService(intent);
                activity.finish();
                break;
            default:
                break;
        }
    }

}
