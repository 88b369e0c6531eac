/*
 * Handles taps on the disease detail screen's header. The back view closes the activity, and the
 * settings view opens the user center when UserSession reports a login, or the login screen when
 * it does not.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class DiseaseDetailClickListener implements View.OnClickListener {
    /**
     * The detail screen this listener serves; it is passed to each screen it opens as the
     * launching context.
     */
    final DiseaseDetailActivity activity;

    DiseaseDetailClickListener(DiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.settings:
                if (UserSession.isLoggedIn(activity)) {
                    UserCenterActivity.start(activity);
                } else {
                    UserLoginActivity.start(activity);
                }
                break;
            // Any other view id falls through with no effect.
            default:
                break;
        }
    }
}
