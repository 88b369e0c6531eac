/*
 * Maps a tap on the body image to GuideActivity's hot regions and shows the disease detail for the
 * first region that contains the tap.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.brarevia.mobilehospital.bean.HotRegion;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final GuideActivity activity;

    PhotoTapListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        // 点击位置换算为图片宽高的百分比
        x = 100 * x;
        y = 100 * y;

        // The int cast truncates: a tap reported at 0.253 becomes 25.3 and then 25. Regions are
        // checked in list order, the loop stops at the first hit, and a tap outside every region
        // does nothing.
        for (int i = 0, size = activity.items.size(); i < size; i++) {
            //判断热点区域是否包含点击位置
            if (((HotRegion) activity.items.get(i)).getRegion().contains((int) x, (int) y)) {
                activity.showDiseaseDetail((HotRegion) activity.items.get(i));
                break;
            }
        }
    }
}
