/*
 * Drives GuideActivity's controls. The body and list buttons form a two-way switch: each shows one
 * view, hides the other and marks the matching button as selected. Settings opens the activity's
 * dialog. Reverse swaps the front and rear figure images and reparses the tappable regions from
 * the XML resource that matches the new side and the isMale flag. Back finishes the activities
 * that ActivityManager groups under "guide_appoint".
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.MapXmlParser;
import com.brarevia.mobilehospital.utils.ActivityManager;

final class GuideActivityClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideActivityClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_body:
                // Skipped when the body view is already showing, so a repeated tap leaves
                // selection and visibility untouched.
                if (activity.bodyView.getVisibility() != View.VISIBLE) {
                    activity.bodyButton.setSelected(true);
                    activity.listButton.setSelected(false);
                    // INVISIBLE rather than GONE keeps the hidden view's layout space, so
                    // switching between the views does not reflow the screen.
                    activity.listView.setVisibility(View.INVISIBLE);
                    activity.bodyView.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_list:
                // Mirrors the body case with the roles of the two views and buttons swapped.
                if (activity.listView.getVisibility() != View.VISIBLE) {
                    activity.listButton.setSelected(true);
                    activity.bodyButton.setSelected(false);
                    activity.bodyView.setVisibility(View.INVISIBLE);
                    activity.listView.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.settings:
                activity.showSettingsDialog();

                break;
            case R.id.btn_reverse:
                // Flip the body figure and load the matching clickable regions
                if (activity.frontImage.getVisibility() == View.VISIBLE) {
                    // The front image's visibility decides the direction: front showing flips to
                    // rear, and anything else flips back to front.
                    activity.frontImage.setVisibility(View.INVISIBLE);
                    activity.rearImage.setVisibility(View.VISIBLE);

                    // Regions are reparsed on each flip, not cached, and the resource is chosen by
                    // isMale at the moment of the tap; for example, a male user on the front view
                    // gets male_region_rear.
                    activity.items = MapXmlParser.parseMapAreas(
                            activity, activity.isMale ? R.xml.male_region_rear : R.xml.female_region_rear);
                } else {
                    activity.rearImage.setVisibility(View.INVISIBLE);
                    activity.frontImage.setVisibility(View.VISIBLE);

                    activity.items = MapXmlParser.parseMapAreas(
                            activity, activity.isMale ? R.xml.male_region_front : R.xml.female_region_front);
                }
                break;
            case R.id.back:
                // Passes the "guide_appoint" key to ActivityManager instead of finishing this
                // activity alone.
                ActivityManager.getInstance().finishActivities("guide_appoint");
                break;
            default:
                break;
        }
    }
}
