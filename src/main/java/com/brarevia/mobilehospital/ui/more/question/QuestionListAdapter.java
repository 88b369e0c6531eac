/*
 * Binds each list row to one question item, reusing rows through a view holder kept in the row's
 * tag; items come from the inherited list and are cast to Credentials.
 */
package com.brarevia.mobilehospital.ui.more.question;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Credentials;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 问答
 */
public final class QuestionListAdapter extends BaseItemAdapter {

    public QuestionListAdapter(Activity context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        QuestionViewHolder holder;
        // A new row is inflated and its two text views are looked up once; a recycled row skips
        // the lookups by reading the holder back from its tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.normal_question_list_item, null);
            holder = new QuestionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.question_title);
            holder.answerView = (TextView) convertView.findViewById(R.id.question_answer);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }
        Credentials question = (Credentials) items.get(position);
        // The username field supplies the question title and the password field supplies the
        // answer text.
        holder.titleView.setText(question.getUsername());
        holder.answerView.setText(question.getPassword());
        return convertView;
    }
}
