/*
 * BaseRecord for one history entry, nine private strings behind getters and setters that store and
 * return values unchanged, nulls included. Dates and dosages stay text, so no parsing or unit
 * checks happen here.
 */
package com.brarevia.mobilehospital.bean.visit.history;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class HistoryRecord
    extends BaseRecord {

    // Data members.
    private String date;
    private String department;
    private String doctor;
    private String diagnosis;
    private String medication;
    private String dosage;
    private String frequency;
    private String notes;
    /**
     * Reached only through getStatus and setStatus; no accessor carries this field's own name.
     */
    private String approveTime;

    public HistoryRecord() {
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String value) {
        date = value;
    }

    public final String getDepartment() {
        return department;
    }

    public final void setDepartment(String value) {
        department = value;
    }

    public final String getDoctor() {
        return doctor;
    }

    public final void setDoctor(String value) {
        doctor = value;
    }

    public final String getDiagnosis() {
        return diagnosis;
    }

    public final void setDiagnosis(String value) {
        diagnosis = value;
    }

    public final String getMedication() {
        return medication;
    }

    public final void setMedication(String value) {
        medication = value;
    }

    public final String getDosage() {
        return dosage;
    }

    public final void setDosage(String value) {
        dosage = value;
    }

    public final String getFrequency() {
        return frequency;
    }

    public final void setFrequency(String value) {
        frequency = value;
    }

    public final String getNotes() {
        return notes;
    }

    public final void setNotes(String value) {
        notes = value;
    }

    /**
     * Returns approveTime, as the class has no separate status field, so status and approve time
     * are one value.
     */
    public final String getStatus() {
        return approveTime;
    }

    /**
     * Writes approveTime, so a later getStatus returns exactly this value.
     */
    public final void setStatus(String value) {
        approveTime = value;
    }
}
