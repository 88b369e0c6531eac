/*
 * Serializable wrapper around one public text field, null until assigned.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class ReceiptBean extends BaseRecord implements Serializable {
    public String text;
}
