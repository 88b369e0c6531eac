/*
 * Exposes reports as a public List field that starts as an empty ArrayList, so it is non-null
 * unless reassigned.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class ReportListBean extends BaseRecord {
    public List reports = new ArrayList();
}
