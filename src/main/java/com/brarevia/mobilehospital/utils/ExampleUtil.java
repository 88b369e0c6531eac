package com.brarevia.mobilehospital.utils;

import android.content.Context;
import android.util.Log;

/**
 * 版本信息
 */
public final class ExampleUtil {

	/**
	 * 获取版本号(versionCode)
	 */
	public static int getVersionCode(Context context) {
		return DateUtils.getVersionCode(context);
	}

	/**
	 * 获取版本名称(versionName)，失败时返回""
	 */
	public static String GetVersion(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
}
