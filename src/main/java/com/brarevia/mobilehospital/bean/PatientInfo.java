/*
 * Serializable patient profile in string fields; every field has a setter, while name, birthday,
 * ID number, phone and remark have no getter here.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class PatientInfo implements Serializable {
    private String name;
    private String gender;
    /**
     * birthday is text; age or date checks must parse it in whatever format callers store.
     */
    private String birthday;
    private String idNo;
    private String phone;
    private String address;
    /**
     * province, city and address are kept separately, so a full address has to be assembled by
     * callers.
     */
    private String province;
    private String city;
    private String remark;
    /**
     * zipCode stays a string, which keeps any leading zeros intact.
     */
    private String zipCode;

    public final String getGender() {
        return this.gender;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Setters store null as given.
     */
    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
