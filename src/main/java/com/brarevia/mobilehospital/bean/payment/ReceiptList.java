/*
 * BaseRecord with a public raw receipts list, filled with an empty ArrayList by the instance
 * initializer.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class ReceiptList
    extends BaseRecord {

    public ArrayList receipts;

    {
        receipts = new ArrayList();
    }

    public ReceiptList() {
    }
}
