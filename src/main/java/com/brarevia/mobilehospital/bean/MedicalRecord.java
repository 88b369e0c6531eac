/*
 * Serializable patient visit record with identity, diagnosis, doctor, department, time, hospital,
 * remark and phone, stored as strings behind accessors; the ID card number, doctor and hospital
 * have setters only.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class MedicalRecord implements Serializable {
    private String name;
    /**
     * idCard is written into the serialized form along with the other fields, since none is
     * transient.
     */
    private String idCard;
    private String gender;
    /**
     * Age is text, so a value like "35" needs parsing before any numeric check.
     */
    private String age;
    private String diagnosis;
    private String doctor;
    private String dept;
    /**
     * time is a plain string; ordering records by it depends on callers using a sortable format.
     */
    private String time;
    private String hospital;
    private String remark;
    private String phone;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public final String getAge() {
        return this.age;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getDiagnosis() {
        return this.diagnosis;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public final void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public final void setDept(String dept) {
        this.dept = dept;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setPhone(String phone) {
        // Setters accept null and replace the old value without checks.
        this.phone = phone;
    }
    public final String getDept() {
        return this.dept;
    }
    public final String getTime() {
        return this.time;
    }
    public final String getRemark() {
        return this.remark;
    }
}
