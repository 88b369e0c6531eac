/*
 * Holds a postal address split into seven text parts. Every part has a setter, and only province,
 * city and district have getters. It neither extends BaseRecord nor implements Serializable,
 * unlike most beans here.
 */
package com.brarevia.mobilehospital.bean.patient;

public final class AddressBean {
    /**
     * Every field starts null and is stored exactly as given, with no check that the parts agree
     * with one another.
     */
    private String province;
    private String city;
    private String detail;
    private String district;
    private String landmark;
    /**
     * The postcode is text, not a number, so leading zeros in a value are kept.
     */
    private String postcode;
    private String street;

    public final String getProvince() {
        return province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getDistrict() {
        return district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }
}
