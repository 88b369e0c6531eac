/*
 * Serializable holder for a single patient id string, public and unchecked.
 */
package com.brarevia.mobilehospital.bean.payment;

import java.io.Serializable;

public final class PatientInfo
    implements Serializable {

    public String id;
}
