/*
 * Serializable visit entry with patient name, doctor, department, time and a boxed count, each
 * with a getter and setter.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class VisitRecord implements Serializable {
    private String patientName;
    private String doctor;
    private String dept;
    private String time;
    /**
     * count is an Integer, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Integer count;

    public final String getPatientName() {
        return this.patientName;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public final String getDoctor() {
        return this.doctor;
    }

    public final void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public final String getDept() {
        return this.dept;
    }

    public final void setDept(String dept) {
        this.dept = dept;
    }

    public final String getTime() {
        return this.time;
    }

    /**
     * time is plain text; this class does no date parsing or ordering.
     */
    public final void setTime(String time) {
        this.time = time;
    }

    public final Integer getCount() {
        return this.count;
    }
}
