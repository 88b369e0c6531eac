/*
 * Serializable record of one medical visit held in eighteen private String fields, each starting
 * null. The class only stores and returns values, with no parsing, defaults or validation, so
 * callers own any format rules.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class MedicalRecordBean extends BaseRecord implements Serializable {
    private String id;
    private String name;
    private String type;
    /**
     * Kept as text; no date format is checked or parsed here.
     */
    private String date;
    private String dept;
    private String doctor;
    private String room;
    private String hospital;
    private String ward;
    private String bed;
    /**
     * Symptom, diagnosis, treatment and prescription are independent free-text fields, and setting
     * one never changes another.
     */
    private String symptom;
    private String diagnosis;
    private String treatment;
    /**
     * Prescription is a single string, not a list, so several drugs must be combined into one
     * value by the caller.
     */
    private String prescription;
    private String remark;
    /**
     * followUp is plain text as well, not a date or a flag, and nothing here interprets it.
     */
    private String followUp;
    private String notes;
    /**
     * Status is free text with no allowed-value check, so any string the caller passes is kept.
     */
    private String status;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getDoctor() {
        return doctor;
    }

    public final void setDept(String dept) {
        this.dept = dept;
    }

    public final String getHospital() {
        return hospital;
    }

    public final void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public final String getSymptom() {
        return symptom;
    }

    public final void setRoom(String room) {
        this.room = room;
    }

    public final String getDiagnosis() {
        return diagnosis;
    }

    public final void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public final String getTreatment() {
        return treatment;
    }

    public final void setWard(String ward) {
        this.ward = ward;
    }

    public final String getPrescription() {
        return prescription;
    }

    public final void setBed(String bed) {
        this.bed = bed;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public final String getFollowUp() {
        return followUp;
    }

    public final void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public final String getNotes() {
        return notes;
    }

    public final void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public final void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
