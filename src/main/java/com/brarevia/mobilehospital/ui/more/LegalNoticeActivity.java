/*
 * Shows the legal notice page. onCreate inflates the layout, sets the title, wires the back button
 * to LegalNoticeClickListener and hides the settings area. onPause and onResume report the page to
 * MobclickAgent analytics.
 */
package com.brarevia.mobilehospital.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 法律申明
 *
 */
public class LegalNoticeActivity extends Activity {
    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;
    /**
     * Initialized during construction, before onCreate uses it.
     */
    private View.OnClickListener clickListener = new LegalNoticeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_notice);

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.title_legal_notice);

        //后退键监听事件
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        //右侧设置按钮
        settingLayout = (FrameLayout) this
                .findViewById(R.id.settinglayout);
        // INVISIBLE hides the settings area but keeps its space in the layout.
        settingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This call is paired with the one in onResume so the analytics can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
