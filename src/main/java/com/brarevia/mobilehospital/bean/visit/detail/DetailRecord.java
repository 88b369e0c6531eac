/*
 * BaseRecord holding a person's details as seven private strings behind plain getters and setters.
 * Each setter stores its argument as given, null included, and each getter returns it unchanged.
 * Age is kept as text, so any numeric check or arithmetic belongs to callers.
 */
package com.brarevia.mobilehospital.bean.visit.detail;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class DetailRecord
    extends BaseRecord {

    // Data members.
    private String name;
    private String gender;
    private String age;
    private String phone;
    private String address;
    private String idCard;
    private String remark;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public DetailRecord() {
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String value) {
        gender = value;
    }

    public final String getAge() {
        return age;
    }

    public final void setAge(String value) {
        age = value;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String value) {
        phone = value;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String value) {
        address = value;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final void setIdCard(String value) {
        idCard = value;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String value) {
        remark = value;
    }
}
