/*
 * Holds a patient's card number plus personal and visit details as private strings, each written
 * through its own setter.
 */
package com.brarevia.mobilehospital.bean.card;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class PaymentInfo extends BaseRecord {
    /**
     * Starts as this fixed literal rather than null, so getCardNo returns it until setCardNo is
     * called; every other field starts null.
     */
    private String cardNo = "0000000001";
    private String name;
    private String sex;
    /**
     * Birthday is stored as text and nothing here parses it or keeps it consistent with age, so
     * callers must set both.
     */
    private String birthday;
    private String idNo;
    private String phone;
    private String address;
    /**
     * Age is text too, not a number, and is never derived from birthday.
     */
    private String age;
    /**
     * Sex, patientType and deptCode are free text, and no allowed set of values is checked here.
     */
    private String patientType;
    private String deptCode;
    private String doctorName;
    /**
     * Each field is stored exactly as passed, with no trimming, defaulting or validation beyond
     * the cardNo initial value.
     */
    private String remark;

    public final String getCardNo() {
        return cardNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String getAge() {
        return age;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getSex() {
        return sex;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getPatientType() {
        return patientType;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getIdNo() {
        return idNo;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getDeptCode() {
        return deptCode;
    }

    public final void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public final void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public final void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
