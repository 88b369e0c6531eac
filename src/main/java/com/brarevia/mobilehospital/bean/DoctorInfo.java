/*
 * Serializable doctor profile: name, title, department, hospital, intro and photo, each a string
 * field with a getter and setter.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class DoctorInfo implements Serializable {
    private String name;
    /**
     * This title is a private field of its own, unrelated to BaseRecord, which this class does not
     * extend.
     */
    private String title;
    private String dept;
    private String hospital;
    private String intro;
    /**
     * photo holds whatever string is set; this class never loads or checks it.
     */
    private String photo;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDept() {
        return this.dept;
    }

    public final void setDept(String dept) {
        this.dept = dept;
    }

    public final String getHospital() {
        return this.hospital;
    }

    public final void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }
}
