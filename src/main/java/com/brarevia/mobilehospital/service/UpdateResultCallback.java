/*
 * Handles the version check reply. A status of "0" with heading "1" or "2" saves the version info
 * and starts the download; other replies only produce a toast. Silent mode suppresses toasts but
 * not saving or downloading.
 */
package com.brarevia.mobilehospital.service;

import android.content.Context;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Guidance;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * 版本检查结果: IsUpdateNeeded 为 "1"(可选)或 "2"(强制)时保存版本信息并下载安装包;
 * 非静默检查时提示结果。
 */
final class UpdateResultCallback implements ResultCallback {

	private final Context context;
	private final boolean silent;

	UpdateResultCallback(Context context, boolean silent) {
		this.context = context;
		this.silent = silent;
	}

	@Override
	public void onSuccess(Object result) {
		Guidance guidance = (Guidance) result;
		// Any status other than "0" is treated as unreadable data.
		if (!"0".equals(guidance.status)) {
			toast(R.string.parse_data_failed);
		} else if ("1".equals(guidance.heading) || "2".equals(guidance.heading)) {
			UpdateService.saveVersionInfo(context, guidance);
			toast(R.string.new_version_downloading);
			// The download starts even when silent.
			UpdateService.download(context, guidance.link);
		} else {
			toast(R.string.new_version_none);
		}
	}

	@Override
	public void onFailure() {
		toast(R.string.net_connect_failed);
	}

	@Override
	public void onComplete() {
		// onComplete shows the same message as an unreadable reply.
		toast(R.string.parse_data_failed);
	}

	private void toast(int resId) {
		if (!silent) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}
}
