/*
 * BaseRecord with a free-text note and a raw items list; the instance initializer fills items with
 * an empty ArrayList before the constructor body runs.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class FeeBatch
	extends BaseRecord {

    // Data members.
    public List items;
    public String note;

    {
        items = new ArrayList();
    }

	public FeeBatch() {
	}
}
