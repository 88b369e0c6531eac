/*
 * Serializable record of a contact's name, phone, address and email as public String fields, null
 * until assigned.
 */
package com.brarevia.mobilehospital.bean.card;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class ContactInfo extends BaseRecord implements Serializable {
    public String name;
    public String phone;
    public String address;
    public String email;
}
