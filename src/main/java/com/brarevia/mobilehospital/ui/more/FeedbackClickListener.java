/*
 * Handles taps for FeedbackActivity. Commit runs validate and, only if both fields are non-empty,
 * shows a sent message and finishes the activity. Back finishes at once.
 */
package com.brarevia.mobilehospital.ui.more;

import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;

final class FeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClickListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
        case R.id.commit:
            final boolean isValidated = validate();
            if (isValidated) {
                Toast.makeText(activity, R.string.sent_successfully_text,
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            break;
        case R.id.back:
            activity.finish();
            break;
        }
    }

    /**
     * 检验用户输入
     */
    private boolean validate() {
        // The question is checked first, so if both fields are empty only the question prompt
        // shows. A field holding only spaces is not equal to "" and passes.
        if (activity.questionEdit.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.feedback_text,
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (activity.infoEdit.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.contact_text,
                    Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
