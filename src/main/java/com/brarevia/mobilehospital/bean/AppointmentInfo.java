/*
 * Serializable appointment entry carrying a name, department, doctor, time, a count and total, and
 * a list of slots, all set and read through plain accessors.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class AppointmentInfo implements Serializable {
    private String name;
    private String dept;
    private String doctor;
    /**
     * count and total are boxed, so they stay null until set, and unboxing an unset value throws
     * NullPointerException.
     */
    private Integer count;
    private String time;
    /**
     * Raw list; serializing this object also needs every element in it to be serializable.
     */
    private ArrayList slots;
    private Integer total;

    public final String getName() {
        return this.name;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSlots(ArrayList slots) {
        this.slots = slots;
    }

    public final String getDoctor() {
        return this.doctor;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final void setDept(String dept) {
        this.dept = dept;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public final ArrayList getSlots() {
        return this.slots;
    }

    public final Integer getTotal() {
        return this.total;
    }
}
