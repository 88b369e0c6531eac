/*
 * Receives the JPush alias and tag result and logs an error for every result code except 0 and
 * 6002, which are both passed over without logging.
 */
package com.brarevia.mobilehospital.ui.main;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class AliasResultCallback implements
		TagAliasCallback {

	final HomeActivity activity;

	AliasResultCallback(HomeActivity in_activity) {
		this.activity = in_activity;
	}

	@Override
	public final void gotResult(final int code,
			final String alias, final Set<String> tags) {
		String logs;
		switch (code) {
		case 0:
			break;
		case 6002:
			break;
		default:
			logs = "Failed with errorCode = " + code;
			Log.e("HomeActivity", logs);
		}
	}
}
