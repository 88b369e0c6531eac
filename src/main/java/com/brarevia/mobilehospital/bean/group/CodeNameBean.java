/*
 * Pairs a code string with a name string, both null until their setters run; nothing here ties one
 * value to the other.
 */
package com.brarevia.mobilehospital.bean.group;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class CodeNameBean extends BaseRecord {
	private String code;
	private String name;
	
	public final String getCode() {
		return code;
	}
	
	public final void setCode(String code) {
		this.code = code;
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
}
