/*
 * Serializable code and name pair with public fields and no validation.
 */
package com.brarevia.mobilehospital.bean.catalog;

import java.io.Serializable;

public final class Department
    implements Serializable {

	public String code;
	public String name;
}
