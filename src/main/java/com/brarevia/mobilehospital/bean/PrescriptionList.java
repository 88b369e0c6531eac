/*
 * Base record adding a public prescription list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class PrescriptionList extends BaseRecord {
    public ArrayList prescriptions = new ArrayList();
}
