package com.brarevia.mobilehospital.bean;

/**
 * 登录/账户接口的返回结果；ResultCode在status，errorCode在title，errorDesc在content
 */
public class ApiResponse extends BaseRecord {
	// 会话ID
	public String sessionId = "";
	// 身份证号
	public String idNumber = "";
	// 用户名
	public String userName = "";
	// 真实姓名
	public String realName = "";
	// 健康卡号
	public String patientHealthCardId = "";
	// 就诊卡号
	public String patientCardId = "";
	// 手机号
	public String phoneNum = "";
	// 地址
	public String address = "";
	// 用户ID
	public String userId = "";
	// 性别
	public String sex = "";
	// 邮箱
	public String email = "";
}
