/*
 * Exposes a public raw ArrayList of clinics that starts empty; its elements need a cast when read.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class ClinicListBean extends BaseRecord {
    public ArrayList clinics = new ArrayList();
}
