/*
 * Maps server error code strings to user-facing Chinese messages through a chain of exact string
 * comparisons. Unknown codes fall through to a fallback.
 */
package com.brarevia.mobilehospital.component;

import android.text.TextUtils;

/**
 * 
 * 
 * @Description: 错误信息管理
 * 
 */
public final class ErrorMessages {

	/**
	 * Many codes share the generic system maintenance message, and three different codes map to
	 * the login timeout message.
	 */
	public static String getErrorMessage(String code) {

		String message;

		// Comparisons are exact, so a code with surrounding spaces such as " 10001" does not
		// match.
		if (code.equals("10001")) {
			message = "用户名为空";
		} else if (code.equals("10002")) {
			message = "密码为空";
		} else if (code.equals("10003")) {
			message = "身份证号码为空";
		} else if (code.equals("10004")) {
			message = "真实姓名为空";
		} else if (code.equals("10005")) {
			message = "电话号码为空";
		} else if (code.equals("10006")) {
			message = "验证码为空";
		} else if (code.equals("10007")) {
			message = "客户端类型为空";
		} else if (code.equals("10008")) {
			message = "新密码为空";
		} else if (code.equals("10009")) {
			message = "登录超时，请重新登录";
		} else if (code.equals("10010")) {
			message = "患者就诊卡为空";
		} else if (code.equals("11001")) {
			message = "用户名已存在";
		} else if (code.equals("11002")) {
			message = "该手机号码已绑定，请选择其他号码";
		} else if (code.equals("11003")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("11004")) {
			message = "检测验证码失败";
		} else if (code.equals("11005")) {
			message = "登录超时，请重新登录";
		} else if (code.equals("11006")) {
			message = "用户名或密码错误";
		} else if (code.equals("11007")) {
			message = "就诊卡已经绑定";
		} else if (code.equals("11008")) {
			message = "注册的手机号码与办理该就诊卡时所留手机号不一致,请输入正确的门诊号或至医院就诊卡办理窗口修改手机号码";
		} else if (code.equals("11009")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("11010")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("11011")) {
			message = "客户端类型错误";
		} else if (code.equals("11015")) {
			message = "该门诊号不存在，请重新输入正确的门诊号";
		} else if (code.equals("11016")) {
			message = "该号码未注册，请确认手机号是否正确";
		} else if (code.equals("110016")) {
			message = "该号码已注册";
		} else if (code.equals("11023")) {
			message = "手机号与健康卡号不匹配,请重新注册或到医院健康卡办理窗口进行信息变更";
		} else if (code.equals("11024")) {
			message = "姓名与身份证不一致";
		} else if (code.equals("11025")) {
			message = "该健康卡已经被其他用户绑定，不能重复绑定";
		} else if (code.equals("20001")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("20002")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("20003")) {
			message = "预约失败";
		} else if (code.equals("20004")) {
			message = "取消预约失败";
		} else if (code.equals("20012")) {
			message = "健康卡号不存在";
		} else if (code.equals("30000")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("30001")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("30002")) {
			message = "登录超时，请重新登录";
		} else if (code.equals("40001")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("40002")) {
			message = "系统正在维护，请稍候再试";
		} else if (code.equals("9999")) {
			message = "系统正在维护，请稍候再试";
		} else {
			// A null code fails at the first equals call, so this check only sees the empty
			// string. The empty string gets the maintenance message, and any other unknown code,
			// for example "12345", is returned unchanged as the message.
			if (TextUtils.isEmpty(code)) {
				message = "系统正在维护，请稍候再试";
			} else {
				message = code;
			}
		}

		return message;
	}
}
