/*
 * Splash screen activity. onCreate shows the welcome layout, starts JPush, registers a
 * high-priority message receiver, loads the fade-in animation, attaches AnimationEndListener and
 * posts AnimationStarter to the welcome view. The end of the animation then opens HomeActivity and
 * finishes this activity. The receiver registered in onCreate is unregistered in onDestroy, while
 * onResume and onPause keep a static foreground flag and the analytics page timing in step.
 */
package com.brarevia.mobilehospital;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends InstrumentedActivity
{
	/**
	 * Static, so it is shared by all instances; it is true from onResume until the next onPause.
	 */
	public static boolean isInForeground = false;
    /**
     * Package-private so AnimationStarter and AnimationEndListener can reach the view and the
     * animation directly.
     */
    View welcomeView;
    Animation fadeInAnimation;
    private Runnable startAnimationTask;
    private WelcomeActivity$MessageReceiver messageReceiver; //自定义接收器
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        
        //推送接收
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        // used for receive msg
        messageReceiver = new WelcomeActivity$MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
        
        welcomeView = findViewById(R.id.welcome_view);
        fadeInAnimation = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.fade_in);
        // Keeps the view at the animation's final state instead of snapping back to its starting
        // state.
        fadeInAnimation.setFillAfter(true);
        
        startAnimationTask = new AnimationStarter(this);
        
        fadeInAnimation.setAnimationListener(new AnimationEndListener(this));
        
        
        // The task only calls startAnimation; it runs on the UI thread once the view is attached.
        welcomeView.post(startAnimationTask);

       
    }
    
    @Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	

    @Override
    protected void onPause() {
        isInForeground = false;
		super.onPause();
		
		// [ActivityTracker] 页面统计, 必需
		MobclickAgent.onPause(this);
		// [/ActivityTracker]
			
	}

	@Override
	protected void onResume() {
		isInForeground = true;
		super.onResume();
		
		// [ActivityTracker] 页面统计, 必需
		MobclickAgent.onResume(this);
		// [/ActivityTracker]
	}
}
