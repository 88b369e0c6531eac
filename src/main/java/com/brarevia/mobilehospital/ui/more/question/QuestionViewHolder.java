/*
 * Holds a question row's title and answer views, plus the owning adapter, so rows can be reused.
 */
package com.brarevia.mobilehospital.ui.more.question;

import android.widget.TextView;

final class QuestionViewHolder {

    TextView titleView;
    TextView answerView;

    final QuestionListAdapter adapter;

    QuestionViewHolder(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }
}
