/*
 * Views of one option row; checkBox and radioButton are public so code outside this package can
 * toggle them.
 */
package com.brarevia.mobilehospital.ui.survey.adapter;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 描述：评价问题布局的适配类
 */
public final class QuestionViewHolder {
    RelativeLayout layout;
    TextView option;
    public CheckBox checkBox;
    public RadioButton radioButton;
    TextView optionContent;
}
