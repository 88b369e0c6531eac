/*
 * Serializable personal profile of twenty private String fields covering identity, contact,
 * social, emergency-contact and body details. Values start null and are stored exactly as passed,
 * with nothing converted, trimmed or validated.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class ProfileBean extends BaseRecord implements Serializable {
    private String name;
    private String sex;
    /**
     * Birthday is text; no date is parsed or checked here.
     */
    private String birthday;
    private String nation;
    /**
     * idType and idNo are stored independently, and nothing here checks that the number suits the
     * type.
     */
    private String idType;
    private String idNo;
    private String address;
    private String phone;
    private String occupation;
    private String marital;
    private String education;
    private String company;
    private String email;
    /**
     * The zip code is text, so leading zeros are kept.
     */
    private String zip;
    /**
     * emergencyContact and emergencyPhone are separate from name and phone, and setting one pair
     * never updates the other.
     */
    private String emergencyContact;
    private String emergencyPhone;
    /**
     * Allergy is a single free-text field, not a list, so several allergies must be joined into
     * one string by the caller.
     */
    private String allergy;
    /**
     * bloodType is free text with no allowed-value check.
     */
    private String bloodType;
    /**
     * Height and weight are text, not numbers, so whatever unit or format the caller uses is kept
     * as given, and arithmetic needs a conversion first.
     */
    private String height;
    private String weight;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSex() {
        return sex;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final String getNation() {
        return nation;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getIdType() {
        return idType;
    }

    public final void setNation(String nation) {
        this.nation = nation;
    }

    public final String getAddress() {
        return address;
    }

    public final void setIdType(String idType) {
        this.idType = idType;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public final String getOccupation() {
        return occupation;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getMarital() {
        return marital;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEducation() {
        return education;
    }

    public final void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public final String getEmail() {
        return email;
    }

    public final void setMarital(String marital) {
        this.marital = marital;
    }

    public final String getBloodType() {
        return bloodType;
    }

    public final void setEducation(String education) {
        this.education = education;
    }

    public final String getHeight() {
        return height;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getWeight() {
        return weight;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setZip(String zip) {
        this.zip = zip;
    }

    public final void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public final void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public final void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public final void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }
}
