/*
 * Serializable entry of value, label, remark and id strings, all public.
 */
package com.brarevia.mobilehospital.bean.record;

import java.io.Serializable;

public final class RecordEntry
    implements Serializable {

    // Data members.
	public String value;
	public String label;
	public String remark;
	public String id;
}
