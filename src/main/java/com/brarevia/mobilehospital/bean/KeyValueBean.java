/*
 * Serializable key/value pair of strings with a getter and setter for each part.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class KeyValueBean implements Serializable {
    
	private String key;
	private String value;

	public KeyValueBean() {}
	
	/**
	 * Takes the value first and the key second, so new KeyValueBean("x", "k") gives key "k" and
	 * value "x".
	 */
	public KeyValueBean(String value, String key) {
		super();
		this.key = key;
		this.value = value;
	}
	
	public final String getKey() {
		return key;
	}
	
	public final void setKey(String key) {
		this.key = key;
	}
	
	public final String getValue() {
		return value;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}
}
