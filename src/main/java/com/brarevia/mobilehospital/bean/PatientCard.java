/*
 * Public patient card fields: name, ID number, phone, address, remark.
 */
package com.brarevia.mobilehospital.bean;

public final class PatientCard {
    public String name;
    public String idNo;
    public String phone;
    public String address;
    public String remark;
}
