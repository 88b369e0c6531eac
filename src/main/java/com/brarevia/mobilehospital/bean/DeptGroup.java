/*
 * Base record adding a doctor list plus a department name and code that start empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class DeptGroup extends BaseRecord {
    public ArrayList doctors = new ArrayList();
    public String deptName = "";
    public String deptCode = "";
}
