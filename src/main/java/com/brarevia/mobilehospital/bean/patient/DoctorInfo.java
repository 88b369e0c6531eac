package com.brarevia.mobilehospital.bean.patient;

import java.io.Serializable;

/**
 * 预约医生/号别(GetYYDOInfo.do的RECORD)
 */
public class DoctorInfo implements Serializable {

	/**
	 * Fixed so serialized instances keep matching. The counts and fees are strings, so they must
	 * be parsed before any arithmetic.
	 */
	private static final long serialVersionUID = 1L;

	// 预约流水号
	public String flowId;
	// 预约号
	public String appointNo;
	// 号别ID
	public String registerTypeId;
	// 已挂号数
	public String registerCount;
	// 剩余号数
	public String remainCount;
	// 总费用
	public String fee;
	// 挂号费
	public String registerFee;
	// 诊查费
	public String diagnoseFee;
	// 医生ID
	public String doctorId;
	// 医生姓名
	public String doctorName;
	// 医生介绍
	public String doctorDesc;
	// 就诊时间
	public String seeTime;
	// 序号
	public String orderNo;
	// 子科室ID
	public String subDepartmentId;
	// 子科室名称
	public String subDepartmentName;
	// 专病
	public String specialDisease;
	// 是否有效
	public String isValid;
	// 是否已满
	public String isFull;
}
