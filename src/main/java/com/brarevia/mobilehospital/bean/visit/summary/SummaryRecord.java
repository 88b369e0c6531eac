/*
 * BaseRecord holding a title, a code, contact details and a postal address as eight private
 * strings whose setters store values unchanged, nulls included.
 */
package com.brarevia.mobilehospital.bean.visit.summary;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class SummaryRecord
    extends BaseRecord {

    // Data members.
    private String title;
    /**
     * Set through setCode; this class exposes no getter for it.
     */
    private String code;
    private String phone;
    private String email;
    private String zip;
    private String city;
    private String region;
    private String country;

    /**
     * Every field starts null and stays so until its setter runs.
     */
    public SummaryRecord() {
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setCode(String value) {
        code = value;
    }

    public final String getEmail() {
        return email;
    }

    public final void setPhone(String value) {
        phone = value;
    }

    public final String getZip() {
        return zip;
    }

    public final void setZip(String value) {
        zip = value;
    }

    public final void setEmail(String value) {
        email = value;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String value) {
        city = value;
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String value) {
        region = value;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String value) {
        country = value;
    }
}
