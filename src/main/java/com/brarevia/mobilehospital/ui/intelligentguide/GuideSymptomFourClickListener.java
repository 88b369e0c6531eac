/*
 * Handles the controls of the fourth symptom step. Back starts GuideActivity, prev finishes this
 * step, and settings routes to the user center or the login screen by session state. Confirm
 * checks the selection, then starts GuideDiseaseDepartActivity with the symptoms as one string,
 * the body-part titles and the gender. The confirm path reads, and may replace, the activity's
 * selectedSymptoms map, which the item-click handling also writes.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;

final class GuideSymptomFourClickListener implements View.OnClickListener {
    final GuideSymptomFourActivity activity;

    GuideSymptomFourClickListener(GuideSymptomFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                // Starts a new GuideActivity without finishing this step, so the step stays on the
                // back stack.
                intent = new Intent(activity, GuideActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.guide_prev:
                activity.finish();
                break;
            case R.id.settings:
                if (UserSession.isLoggedIn(activity)) {
                    UserCenterActivity.start(activity);
                } else {
                    UserLoginActivity.start(activity);
                }
                break;
            case R.id.btn_confirm:
                // With symptoms on offer the user must pick one; otherwise only the earlier ones are passed on
                if (activity.adapter.getItems() != null && activity.adapter.getItems().size() > 0) {
                    if (activity.selectedSymptoms != null && activity.selectedSymptoms.size() > 0) {
                        if (activity.initialSymptoms != null) {
                            // Merges symptoms carried from earlier steps into the current pick in
                            // place; for a key in both maps, the value from initialSymptoms wins.
                            activity.selectedSymptoms.putAll(activity.initialSymptoms);
                        }
                    } else {
                        Toast.makeText(activity, "请至少选择一个症状", Toast.LENGTH_LONG)
                                .show();
                        // Returns before any intent is built, so nothing opens until a symptom is
                        // picked.
                        return;
                    }
                } else {
                    // With nothing on offer, selectedSymptoms becomes the same map object as
                    // initialSymptoms, which may be null, and valuesToString then receives it as
                    // it is.
                    activity.selectedSymptoms = activity.initialSymptoms;
                }
                intent = new Intent(activity, GuideDiseaseDepartActivity.class);
                // The merge above must finish first, because valuesToString turns the map into the
                // text sent on.
                intent.putExtra("signsSymptomsArr", GuideSymptomFourActivity.valuesToString(activity.selectedSymptoms));
                intent.putExtra("partBodyArr", activity.titles);
                intent.putExtra("gender", activity.gender);
                activity.startActivity(intent);

                break;
            default:
                break;
        }
    }
}
