/*
 * Base record adding a public report list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class ReportList extends BaseRecord {
    public ArrayList reports = new ArrayList();
}
