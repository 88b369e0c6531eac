/*
 * Carries a numeric code and a message; getCode returns the public code field, which is 0 until
 * assigned.
 */
package com.brarevia.mobilehospital.bean.card;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class StatusBean extends BaseRecord implements Serializable {
	public int code;
	public String message;

	public final int getCode() {
		return this.code;
	}
}
