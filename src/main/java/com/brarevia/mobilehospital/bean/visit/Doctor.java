/*
 * Serializable doctor record of id, name, department, title and phone strings.
 */
package com.brarevia.mobilehospital.bean.visit;

import java.io.Serializable;

public final class Doctor
    implements Serializable {

	public String id;
	public String name;
	public String department;
	public String title;
	public String phone;
}
