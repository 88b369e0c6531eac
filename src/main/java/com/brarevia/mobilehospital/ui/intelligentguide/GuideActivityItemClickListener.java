/*
 * Starts GuideSymptomActivity for a tapped body-part row. It passes the names
 * GuideActivity.getSubPartNames derives from the row's Tip text as "title", and a gender label
 * built from saved preferences.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.Tip;

final class GuideActivityItemClickListener implements AdapterView.OnItemClickListener {
    final GuideActivity activity;

    GuideActivityItemClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        try {
            Intent intent = new Intent(activity,
                    GuideSymptomActivity.class);
            // The tapped position indexes the adapter's items, and each item is cast to Tip.
            intent.putExtra("title",
                    GuideActivity.getSubPartNames(((Tip) activity.adapter.getItems().get(position)).text));

            // Reads "sex" from the private "data" preferences and defaults to true when it is
            // unset, so a user who never chose is labeled "男"; false gives "女".
            boolean isMale = activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("sex", true);
            intent.putExtra("gender", isMale ? "男" : "女");

            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("GuideActivity", "no match activity");
        }
    }
}
