package com.brarevia.mobilehospital.ui.common;

import android.view.View;

/**
 * 使用帮助窗口返回事件
 *
 */
final class UseHelpBackClickListener implements View.OnClickListener {
	final UseHelpTipActivity activity;
	UseHelpBackClickListener(UseHelpTipActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
