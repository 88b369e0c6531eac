/*
 * Holds an order's name together with separate prescriptions and tests lists, each with a getter
 * and setter.
 */
package com.brarevia.mobilehospital.bean.report;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class OrderBean extends BaseRecord {
	private String name;
	/**
	 * Unlike the list fields of most beans here, both lists start null, so getPrescriptions and
	 * getTests return null until their setters run.
	 */
	private ArrayList prescriptions;
	private ArrayList tests;

	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Stores the caller's list itself, not a copy, so later changes to it show through the getter.
	 */
	public final void setPrescriptions(ArrayList prescriptions) {
		this.prescriptions = prescriptions;
	}
	
	public final ArrayList getPrescriptions() {
		return prescriptions;
	}
	
	public final void setTests(ArrayList tests) {
		this.tests = tests;
	}
	
	public final ArrayList getTests() {
		return tests;
	}
}
