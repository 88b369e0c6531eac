/*
 * Holds a patient's phone, name and idNo as public String fields, null until assigned.
 */
package com.brarevia.mobilehospital.bean;

public final class PatientBean extends BaseRecord {
    public String phone;
    public String name;
    public String idNo;
}
