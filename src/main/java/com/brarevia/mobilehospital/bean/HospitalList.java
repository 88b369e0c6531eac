/*
 * Base record adding a public hospital list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class HospitalList extends BaseRecord {
    public ArrayList hospitals = new ArrayList();
}
