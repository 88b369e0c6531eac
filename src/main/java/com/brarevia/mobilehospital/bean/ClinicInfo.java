/*
 * Mutable clinic contact holder: name, address, phone, email and website, all null initially.
 */
package com.brarevia.mobilehospital.bean;

public final class ClinicInfo {
    public String name;
    public String address;
    public String phone;
    public String email;
    public String website;
}
