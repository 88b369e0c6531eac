package com.brarevia.mobilehospital.utils;

/**
 * MD5摘要，16位(Md5Util.md5Short)
 */
public final class MD5 {

	public static String encrypt16(String str) {
		return Md5Util.md5Short(str);
	}
}
