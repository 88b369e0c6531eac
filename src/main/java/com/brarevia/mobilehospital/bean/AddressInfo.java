/*
 * Mutable holder for a province, city and district; every field starts null.
 */
package com.brarevia.mobilehospital.bean;

public final class AddressInfo {
    public String province;
    public String city;
    public String district;
}
