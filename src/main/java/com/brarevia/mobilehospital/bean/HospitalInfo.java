/*
 * Serializable hospital profile kept in private string fields. Every field has a setter, but only
 * the name, phone, doctor count, close time, email and remark can be read back here.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class HospitalInfo implements Serializable {
    private String hospitalName;
    private String hospitalCode;
    /**
     * level is free text; this class applies no grading rules to it.
     */
    private String level;
    private String address;
    private String phone;
    private String website;
    /**
     * Bed, department and doctor counts are strings, so a value such as "120" must go through
     * Integer.parseInt before any arithmetic, which throws on null or non-numeric text.
     */
    private String bedCount;
    private String deptCount;
    private String doctorCount;
    /**
     * Opening and closing times are plain text; comparing them as strings only orders correctly
     * when they share a fixed-width form like "08:00".
     */
    private String openTime;
    private String closeTime;
    private String email;
    private String remark;

    public final String getHospitalName() {
        return this.hospitalName;
    }

    public final void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public final String getDoctorCount() {
        return this.doctorCount;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final String getCloseTime() {
        return this.closeTime;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final void setBedCount(String bedCount) {
        this.bedCount = bedCount;
    }

    public final void setDeptCount(String deptCount) {
        this.deptCount = deptCount;
    }

    public final void setDoctorCount(String doctorCount) {
        this.doctorCount = doctorCount;
    }

    public final void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public final void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Setters overwrite without checks, so passing null clears a field.
     */
    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
