/*
 * Click handler for MZListActivity: back closes the screen, and the see-clinic button opens
 * GuideClinicInfoActivity with the activity's card info, outPreNo and type as read at click time.
 */
package com.brarevia.mobilehospital.ui.user;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class MZListClickListener implements View.OnClickListener {
    final MZListActivity activity;

    MZListClickListener(MZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.btn_mz_see_clinic:// 查看导诊单按钮点击事件
                GuideClinicInfoActivity.start(activity, activity.cardItemInfo, activity.outPreNo,
                        activity.type);
                break;
        }
    }
}
