/*
 * Serializable item with code, amount, unit and name, all public strings.
 */
package com.brarevia.mobilehospital.bean.record;

import java.io.Serializable;

public final class RecordItem
    implements Serializable {

    public String code;
	public String amount;
	public String unit;
	public String name;
}
