/*
 * Department holder with name, code, intro and a doctor list, all null until set.
 */
package com.brarevia.mobilehospital.bean;

import java.util.List;

public final class DeptInfo {
    public String name;
    public List doctors;
    public String code;
    public String intro;
}
