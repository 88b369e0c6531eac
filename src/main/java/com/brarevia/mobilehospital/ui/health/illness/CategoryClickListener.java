/*
 * Routes clicks from the category list screen's back and search controls: back finishes that
 * screen, search opens the illness search screen, and any other view id matches no case and is
 * ignored.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.R;

final class CategoryClickListener implements View.OnClickListener {
    final IllnessCategoryListActivity activity;

    CategoryClickListener(IllnessCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent it = null;
        switch (view.getId()) {
        case R.id.btBackForSearch:
            this.activity.finish();
            break;
        case R.id.btSearch:
            it = new Intent(this.activity, IllnessSearchActivity.class);
            // If a search screen is already in the task, it is brought forward and the screens
            // above it are closed, instead of a second copy being stacked.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(it);
            break;
        }
    }
}
