/*
 * Holds one doctor's photo, name, title3, department and intro as public String fields, null until
 * assigned.
 */
package com.brarevia.mobilehospital.bean;

public final class DoctorBean extends BaseRecord {
    public String photo;
    public String name;
    public String title3;
    public String department;
    public String intro;
}
