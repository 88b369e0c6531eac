/*
 * BaseRecord with public string fields for one fee summary; amount and date are kept as text and
 * never parsed here.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class FeeSummary
    extends BaseRecord {

    // Data members.
    public String patientId;
    public String name;
    public String department;
    public String amount;
    public String date;
    public String status2;
}
