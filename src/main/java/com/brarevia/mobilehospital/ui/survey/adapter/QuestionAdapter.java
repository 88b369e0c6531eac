/*
 * Shows the answer options of one question as rows, each VisitRecord giving an option label and
 * its text. checkedStates maps row position to a Boolean; setItems sets every index to false and
 * getView copies that value into both the checkbox and the radio button, while callers change
 * selections through the map returned by getCheckedStates.
 */
package com.brarevia.mobilehospital.ui.survey.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.VisitRecord;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.ui.survey.QuestionActivity;

import java.util.ArrayList;

/**
 * 描述：评价问题页的适配类
 */
public final class QuestionAdapter extends BaseItemAdapter {
    private SparseArray checkedStates = new SparseArray<>();
    private int questionType = 0;


    public QuestionAdapter(Activity activity) {
        super(activity);
    }

    public SparseArray getCheckedStates() {
        return checkedStates;
    }

    public void setQuestionType(int type) {
        questionType = type;
    }

    @Override
    public void setItems(ArrayList t) {
        // Every position 0 to size-1 is reset to false, so loading 4 items clears keys 0 to 3;
        // keys past the new size keep their old values.
        items = t;
        for (int i = 0; i < t.size(); i++) {
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();

    }

    public int getQuestionType() {
        return questionType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        getItem(position);
        QuestionViewHolder holder = null;
        if (convertView == null) {
            // 新建
            convertView = activity.getLayoutInflater().inflate(R.layout.survey_select_subject_item, null);
            holder = new QuestionViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.subject_item_layout);
            holder.option = (TextView) convertView.findViewById(R.id.subject_option);
            holder.optionContent = (TextView)convertView.findViewById(R.id.subject_option_content);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.symptom_cb);
            holder.radioButton = (RadioButton)convertView.findViewById(R.id.symptom_cb_r);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        final VisitRecord record = (VisitRecord) items.get(position);
        holder.option.setText(record.getTime());
        holder.optionContent.setText(record.getDept());
        // The hosting activity must be a QuestionActivity or the cast throws; its question type,
        // not the questionType field, picks the control.
        QuestionActivity q = (QuestionActivity)activity;
        String currentQuestionType = q.getQuestionType();
        // Type "1" shows the radio button and hides the checkbox.
        if (currentQuestionType.equals("1")){
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }
        // A position with no entry in checkedStates yields null, and unboxing it throws, so
        // setItems must run before rows are drawn.
        holder.checkBox.setChecked((Boolean)checkedStates.get(position));
        holder.radioButton.setChecked((Boolean)checkedStates.get(position));
        return convertView;
    }
}
