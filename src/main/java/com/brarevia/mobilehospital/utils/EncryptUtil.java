package com.brarevia.mobilehospital.utils;

/**
 * 登录密码加密，与登录界面相同(Md5Util.md5Upper)
 */
public final class EncryptUtil {

	public static String encrypt(String str) {
		return Md5Util.md5Upper(str);
	}
}
