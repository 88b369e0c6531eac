/*
 * Serializable result of a register or appointment request, with every field a string left null
 * until the parser fills it; the response codes and messages ride in inherited BaseRecord fields.
 */
package com.brarevia.mobilehospital.bean.patient;

import java.io.Serializable;

import com.brarevia.mobilehospital.bean.BaseRecord;

/**
 * 挂号/预约结果(GetRegisterInfo.do)；APPCODE/RSPCODE在imageUrl，ERRORMSG/RSPMSG在extra
 */
public class AppointInfo extends BaseRecord implements Serializable {

	/**
	 * Kept explicit so the stored UID does not depend on a computed value.
	 */
	private static final long serialVersionUID = 1L;

	// 流水号
	public String flowId;
	// 收据流水号
	public String receiptStreamNo;
	// 挂号时间
	public String registerTime;
	// 就诊地点
	public String address;
	// 序号
	public String orderNo;
	// 收款员号
	public String receiverNo;
	// 收款员
	public String receiver;
	// 病人ID
	public String patientId;
	// 住院号
	public String hspNo;
	// 门诊号
	public String mzNo;
	// 发票号
	public String preNo;
}
