package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

/**
 * 本地保存的用户信息(SharedPreferences "data")，由UserSession保存和读取
 */
public class UserInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized copies keep matching this class. Unlike the beans filled by
	 * parsers, fields start as "", not null.
	 */
	private static final long serialVersionUID = 1L;

	// 用户名
	public String userName = "";
	// 密码
	public String password = "";
	// 会话ID
	public String sessionId = "";
	// 真实姓名
	public String realName = "";
	// 手机号
	public String phone = "";
	// 就诊卡号(病人ID)
	public String patientCardId = "";
	// 健康卡号
	public String healthCardId = "";
	// 身份证号
	public String id = "";
	// 地址
	public String address = "";
	// 用户ID
	public String userId = "";
	// 性别
	public String sex = "";
	// 邮箱
	public String email = "";
}
