/*
 * Wraps a public raw ArrayList named entries that starts empty, so readers must cast its elements.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class EntryListBean extends BaseRecord {
    public ArrayList entries = new ArrayList();
}
