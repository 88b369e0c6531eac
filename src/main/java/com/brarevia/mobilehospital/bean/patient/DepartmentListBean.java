/*
 * Exposes a public raw ArrayList of departments that starts empty; its elements need a cast when
 * read.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class DepartmentListBean extends BaseRecord {
    public ArrayList departments = new ArrayList();
}
