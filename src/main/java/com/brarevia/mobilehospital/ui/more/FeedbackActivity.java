/*
 * Shows the feedback form. onCreate inflates the layout, sets the title, routes back and commit
 * taps to one FeedbackClickListener and hides the settings area. The two EditText fields are
 * package-visible so that listener can read them when validating.
 */
package com.brarevia.mobilehospital.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 *用户反馈界面
 *
 */
public class FeedbackActivity extends Activity {
    private TextView titleView;
    private Button backButton, commitButton;
    private FrameLayout settingLayout;
    /**
     * Created at construction time, before onCreate, and shared by both buttons; the listener
     * tells them apart by view id.
     */
    private View.OnClickListener clickListener = new FeedbackClickListener(this);
    EditText questionEdit, infoEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.title_user_feedback);

        //后退键监听事件
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        //提交按钮
        commitButton = (Button) this.findViewById(R.id.commit);
        commitButton.setOnClickListener(clickListener);

        //右侧设置按钮
        settingLayout = (FrameLayout) this
                .findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        // The listener's validation reads these fields directly, so they must be assigned here.
        questionEdit = (EditText) this.findViewById(R.id.user_question);
        infoEdit = (EditText) this.findViewById(R.id.user_info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
