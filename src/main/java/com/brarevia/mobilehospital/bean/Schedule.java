/*
 * Base record adding date, time and place strings, null until assigned.
 */
package com.brarevia.mobilehospital.bean;

public final class Schedule extends BaseRecord {
    public String date;
    public String time;
    public String place;
}
