/*
 * Exposes a public raw ArrayList of contacts that starts empty; its elements need a cast when
 * read.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class ContactListBean extends BaseRecord {
    public ArrayList contacts = new ArrayList();
}
