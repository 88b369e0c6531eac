/*
 * Serializable holder for a single token string, null until setToken runs.
 */
package com.brarevia.mobilehospital.bean.patient;

import java.io.Serializable;

public final class TokenBean implements Serializable {
	private String token;
	
	public final void setToken(String token) {
		this.token = token;
	}
}
