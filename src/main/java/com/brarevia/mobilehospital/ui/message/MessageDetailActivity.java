/*
 * Shows one message's title, time and content, passed in as string extras under the keys "title",
 * "time" and "content". OK and back both launch the home screen. Settings opens the user center
 * when a session is logged in and the login screen otherwise. Results from started activities go
 * to DateUtils.showPayResult, and analytics sessions pause and resume with the activity.
 */
package com.brarevia.mobilehospital.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailActivity extends Activity implements View.OnClickListener{

    private Button backButton;
    private Button settingsButton;
    private String title;
    private String time;
    private String content;
    private TextView timeView, contentView,orderTitleView;

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // The request and result codes are ignored; only the returned Intent is passed on,
        // whichever activity produced it.
        DateUtils.showPayResult(this, arg2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                HomeActivity.launch(this);
                break;
            case R.id.settings:
                // The session is checked on every click, so logging in or out between clicks
                // changes which screen opens.
                if (UserSession.isLoggedIn(this)) {
                    UserCenterActivity.start(this);
                } else {
                    UserLoginActivity.start(this);
                }
                break;
            case R.id.back:
                HomeActivity.launch(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_message_detail);
        // These extras can be null when the sender omits them.
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        timeView = (TextView)findViewById(R.id.msg_order_time);
        contentView = (TextView)findViewById(R.id.msg_order_content);
        orderTitleView = (TextView)findViewById(R.id.msg_order_title);
        // The extras are shown as received, with no formatting or fallback text.
        timeView.setText(time);
        contentView.setText(content);
        orderTitleView.setText(title);

    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are paired across the lifecycle so the analytics
        // library can time this page.
        MobclickAgent.onPause(this);
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
