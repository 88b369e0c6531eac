/*
 * Exposes sections as a public raw ArrayList that starts empty; its elements must be cast when
 * read.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class SectionListBean extends BaseRecord {
    public ArrayList sections = new ArrayList();
}
