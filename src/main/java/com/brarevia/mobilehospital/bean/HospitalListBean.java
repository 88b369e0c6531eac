/*
 * Holds title2 and code, which start as empty strings rather than null, and an items raw list that
 * starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class HospitalListBean extends BaseRecord {
    public String title2 = "";
    public String code = "";
    public ArrayList items = new ArrayList();
}
