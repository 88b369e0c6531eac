/*
 * Exposes doctors as a public List field that starts as an empty ArrayList; being public, it can
 * be reassigned.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class DoctorListBean extends BaseRecord {
    public List doctors = new ArrayList();
}
