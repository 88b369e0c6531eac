/*
 * Stores the logged-in user's profile, password and session id in the private shared-preferences
 * file "data" and reads them back. Login state is derived from those stored values. A static field
 * holds the current API response, and a helper hides the soft keyboard.
 */
package com.brarevia.mobilehospital.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.UserInfo;

public final class UserSession {

	/**
	 * A process-wide static that is not persisted; it is empty again after the process restarts.
	 */
	public static ApiResponse currentSession;

	public static void saveUserInfo(Context appCntx, UserInfo info) {
		// commit writes synchronously, so a following isLoggedIn or loadUserInfo sees the new
		// values.
		SharedPreferences.Editor editor = appCntx.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		editor.putString("user_name", info.userName);
		editor.putString("password", info.password);
		editor.putString("session_id", info.sessionId);
		editor.putString("real_name", info.realName);
		editor.putString("phone", info.phone);
		editor.putString("patientcard_id", info.patientCardId);
		editor.putString("patient_health_card_id", info.healthCardId);
		editor.putString("id", info.id);
		editor.putString("address", info.address);
		editor.putString("user_id", info.userId);
		editor.commit();
	}

	/**
	 * 判断是否已经登录
	 * 
	 * @param appCntx
	 */
	public static boolean isLoggedIn(Context appCntx) {
		SharedPreferences pre = appCntx.getSharedPreferences("data", Context.MODE_PRIVATE);
		// All three values must be non-empty. A missing key reads as "", which counts as logged
		// out.
		return !pre.getString("user_name", "").equals("")
				&& !pre.getString("password", "").equals("")
				&& !pre.getString("session_id", "").equals("");
	}

	/**
	 * 清空会话
	 * 
	 * @param appCntx
	 */
	public static void clearCredentials(Context appCntx) {
		// Only password and session id are blanked, which makes isLoggedIn false while the name
		// and profile fields stay stored.
		SharedPreferences.Editor editor = appCntx.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		editor.putString("password", "");
		editor.putString("session_id", "");
		editor.commit();

	}

	/**
	 * 用户信息读取
	 * 
	 * @param appCntx
	 */
	public static UserInfo loadUserInfo(Context appCntx) {
		// Every field not yet saved comes back as "" rather than null.
		UserInfo userInfo = new UserInfo();

		SharedPreferences pre = appCntx.getSharedPreferences("data", Context.MODE_PRIVATE);
		// 用户名
		userInfo.userName = pre.getString("user_name", "");
		// 密码
		userInfo.password = pre.getString("password", "");
		// 会话ID
		userInfo.sessionId = pre.getString("session_id", "");
		// 真实姓名
		userInfo.realName = pre.getString("real_name", "");
		// 手机号
		userInfo.phone = pre.getString("phone", "");
		// 就诊卡号
		userInfo.patientCardId = pre.getString("patientcard_id", "");
		// 健康卡号
		userInfo.healthCardId = pre.getString("patient_health_card_id", "");
		// ID
		userInfo.id = pre.getString("id", "");
		// 地址
		userInfo.address = pre.getString("address", "");
		// 用户ID
		userInfo.userId = pre.getString("user_id", "");
		return userInfo;
	}
	
	/**
	 * 隐藏输入法软键盘
	 * @param ctx
	 */
	public static void hideSoftKeyboard(Context ctx){
		//隐藏软键盘  
        try {
        	// The cast to Activity, or getCurrentFocus returning null, can throw. Any such
        	// exception is swallowed, so the keyboard simply stays as it is.
        	InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(((Activity) ctx).getCurrentFocus()  
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}  
	}
	
}
