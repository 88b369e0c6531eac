/*
 * Click handler for EvaluationActivity views: a tap on the view with id back finishes the
 * activity, and a tap on any other view does nothing.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.view.View;

import com.brarevia.mobilehospital.R;

final class BackClickListener implements View.OnClickListener {
    final EvaluationActivity activity;

    BackClickListener(EvaluationActivity evaluationActivity) {
        this.activity = evaluationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
