/*
 * Delegates the phone and password checks to DateUtils; isValidText passes only when no character
 * from the illegal set occurs.
 */
package com.brarevia.mobilehospital.utils;

import java.util.regex.Pattern;

/**
 * 输入校验(手机号、密码、文本)，手机号和密码的规则与DateUtils相同
 */
public final class ValidateUtils {

	/** 不允许出现的字符 */
	private static final String IllegalChar_Regex = "[<>&'\"\\\\;%]";

	/**
	 * 校验手机号码格式(1开头的11位数字)
	 */
	public static boolean isMobileNumber(String value) {
		return DateUtils.isMobilePhone(value);
	}

	/**
	 * 校验密码格式(数字或字母)
	 */
	public static boolean isValidPassword(String value) {
		return DateUtils.isAlphanumeric(value);
	}

	/**
	 * 校验文本不含非法字符(姓名、地址、用户名、密码)
	 */
	public static boolean isValidText(String value) {
		// Uses find, so one illegal character anywhere fails the text: "a;b" gives false.
		return !Pattern.compile(IllegalChar_Regex).matcher(value).find();
	}
}
