package com.brarevia.mobilehospital.utils;

/**
 * 身份证号校验，同IdCardUtil
 */
public final class IdCardUtils {

	public static boolean isValidIdCard(String s) {
		return IdCardUtil.isValidIdCard(s);
	}
}
