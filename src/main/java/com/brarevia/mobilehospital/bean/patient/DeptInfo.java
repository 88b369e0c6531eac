/*
 * Serializable holder for one reservable department: all fields are strings, null until set, with
 * reserve class codes kept comma-separated in one string.
 */
package com.brarevia.mobilehospital.bean.patient;

import java.io.Serializable;

/**
 * 预约科室(GetYYAllDTInfo.do的RECORD)
 */
public class DeptInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 科室ID
	public String departmentId;
	// 科室名称
	public String departmentName;
	// 科室介绍
	public String departmentDesc;
	// 预约类别(逗号分隔的号别代码)
	public String reserveClassId;
	// 序号
	public String orderNo;
	// 是否有效
	public String isValid;
	// 是否已满
	public String isFull;
}
