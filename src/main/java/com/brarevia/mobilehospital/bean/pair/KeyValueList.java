/*
 * BaseRecord wrapping a private raw entries list that starts empty; getEntries hands out that same
 * list, not a copy, so callers add and remove entries through it.
 */
package com.brarevia.mobilehospital.bean.pair;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class KeyValueList
    extends BaseRecord {

    // Data members.
	private ArrayList entries;

    {
        entries = new ArrayList();
    }

    public KeyValueList() {
    }

    public final ArrayList getEntries() {
        return entries;
    }
}
