/*
 * BaseRecord wrapping a private raw items list that starts empty; getItems returns that same list,
 * so items are added through it.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class FeeItemList
    extends BaseRecord {

    // Data members.
    private ArrayList items;

    {
        items = new ArrayList();
    }

    public FeeItemList() {
    }

    public final ArrayList getItems() {
        return items;
    }
}
