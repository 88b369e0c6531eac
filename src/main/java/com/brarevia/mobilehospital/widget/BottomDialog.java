/*
 * Untitled dialog: the caller sets the content view, then calls fitToScreenWidth to pin the window
 * to the bottom at full width.
 */
package com.brarevia.mobilehospital.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕底部弹出的对话框，宽度与屏幕相同
 */
public class BottomDialog extends Dialog {

	public BottomDialog(Context context) {
		super(context);
		// Must come before any content is set, which is why it sits in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 设置对话框内容
	 */
	public void setDialogContent(View view) {
		setContentView(view);
	}

	/**
	 * 对话框显示在底部，宽度铺满屏幕
	 */
	public void fitToScreenWidth() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
