/*
 * Shows a static about page. onCreate inflates the layout, sets the title, hooks the back button
 * to AboutUsClickListener and hides the settings area. onPause and onResume report the page to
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
 * 关于我们
 *
 */
public class AboutUsActivity extends Activity {
    private TextView titleView, phoneView, webContentView;
    private Button backButton;
    private FrameLayout settingLayout;
    /**
     * Built during construction, before onCreate, so it is ready when the back button is wired.
     */
    private View.OnClickListener clickListener = new AboutUsClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.title_about_us);

        // phoneView and webContentView get no text here, so they show whatever the layout defines.
        phoneView = (TextView) this.findViewById(R.id.phone);

        webContentView = (TextView) this.findViewById(R.id.web_content);

        //后退键监听事件
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        //右侧设置按钮
        settingLayout = (FrameLayout) this
                .findViewById(R.id.settinglayout);
        // INVISIBLE rather than GONE keeps the settings area's space in the title bar.
        settingLayout.setVisibility(View.INVISIBLE);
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
