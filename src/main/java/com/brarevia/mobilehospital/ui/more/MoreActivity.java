/*
 * Shows the "more" menu. onCreate inflates the layout, wires the back button and eight option rows
 * to a single MoreClickListener, hides the settings area and writes the app version. The listener
 * chooses what each tap does by view id. It uses the package-visible checkingToast field to keep
 * one update-check Toast per activity. onPause and onResume report the page to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.more;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 更多选项
 *
 */
public class MoreActivity extends Activity {
    //标题，后退键
    private TextView titleView;
    private Button backButton;
    //右侧设置按钮
    private FrameLayout settingLayout;
    //选项菜单
    private LinearLayout changePswLayout, changePhoneLayout, aboutLawLayout, aboutUsLayout,
            normalQuestionLayout, softUpdateLayout, problemLayout,
            shareSoftLayout;
    private TextView versionView;
    /**
     * Reads versionName from the package manager for this app's own package; if the lookup throws
     * NameNotFoundException, null is returned.
     */
    private String getVersionName() {
        String name = null;
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 获取失败时返回null
        }
        return name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.title_more);

        //后退键监听事件
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        //右侧设置按钮
        settingLayout = (FrameLayout) this
                .findViewById(R.id.settinglayout);
        // INVISIBLE hides the settings area but keeps its space in the title bar.
        settingLayout.setVisibility(View.INVISIBLE);

        //修改密码
        changePswLayout = (LinearLayout) this
                .findViewById(R.id.layout_change_psw);
        changePswLayout.setOnClickListener(clickListener);

        //修改手机号码
        changePhoneLayout = (LinearLayout) this
                .findViewById(R.id.layout_change_phone);
        changePhoneLayout.setOnClickListener(clickListener);

        //关于法律声明
        aboutLawLayout = (LinearLayout) this
                .findViewById(R.id.layout_about_law);
        aboutLawLayout.setOnClickListener(clickListener);

        //关于我们
        aboutUsLayout = (LinearLayout) this
                .findViewById(R.id.layout_about_us);
        aboutUsLayout.setOnClickListener(clickListener);

        //日常保健问答
        normalQuestionLayout = (LinearLayout) this
                .findViewById(R.id.layout_normal_question);
        normalQuestionLayout.setOnClickListener(clickListener);

        //软件更新
        softUpdateLayout = (LinearLayout) this
                .findViewById(R.id.layout_soft_update);
        softUpdateLayout.setOnClickListener(clickListener);

        //问题反馈
        problemLayout = (LinearLayout) this
                .findViewById(R.id.layout_problem);
        problemLayout.setOnClickListener(clickListener);

        //分享好软件
        shareSoftLayout = (LinearLayout) this
                .findViewById(R.id.layout_share_soft);
        shareSoftLayout.setOnClickListener(clickListener);
        //版本号
        versionView=(TextView) this
                .findViewById(R.id.version_tv);
        // Puts a "v" before the version; string concatenation turns a null version into the text
        // "vnull".
        versionView.setText("v"+getVersionName());
    }

    /**
     * Only calls through to the superclass; no cleanup is done here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    /**
     * Stays null until the update row is first tapped; MoreClickListener then creates it once and
     * reuses it on later taps.
     */
    Toast checkingToast;
    /**
     * Although it is declared last, this field is set during construction, before onCreate runs,
     * so every setOnClickListener call above gets the listener rather than null.
     */
    private View.OnClickListener clickListener = new MoreClickListener(this);
}
