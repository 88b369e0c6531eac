/*
 * Opens the article list for a tapped category row, passing the row's label as the title and a
 * two-digit category id derived from its position.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.LabelCount;

/**
 * 
 * @Description 点击事件
 */
final class BaiKeItemClickListener implements AdapterView.OnItemClickListener {

    /** BaiKeActivity */
    final BaiKeActivity activity;

    /**
     * constructed
     * 
     * @param activity BaiKeActivity
     */
    BaiKeItemClickListener(BaiKeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try {
            Intent intent = new Intent(activity,
                    HealthPediaArticleListActivity.class);
            // position indexes the adapter's items directly, so it must stay in step with the
            // order BaiKeActivity added them.
            intent.putExtra("title", ((LabelCount) activity.adapter.getItems().get(position)).label);
            // Rows are logo02..logo09, the categories "02".."09".
            intent.putExtra("HealthCategoryID", String.format("%02d", position + 2));
            // If no activity matches the intent, the exception is logged and the tap does nothing.
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            Log.e("BaiKeActivity",
                    "no match activity");
        }
    }
}
