/*
 * Serializable registration held in string fields; name, ID number and address are write-only,
 * while phone, doctor, time and remark also have getters.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class Registration implements Serializable {
    private String name;
    /**
     * idNo is serialized with everything else, since no field is transient.
     */
    private String idNo;
    private String phone;
    private String address;
    private String doctor;
    /**
     * time is stored as text, so comparing slots depends on a consistent string format.
     */
    private String time;
    private String remark;

    public final String getPhone() {
        return this.phone;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDoctor() {
        return this.doctor;
    }

    public final void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
