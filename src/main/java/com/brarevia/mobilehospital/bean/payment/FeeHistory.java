/*
 * BaseRecord holding a raw records list, set to an empty ArrayList by the instance initializer so
 * it exists right after construction.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class FeeHistory
	extends BaseRecord {

    // Data members.
    public List records;

    {
        records = new ArrayList();
    }

    public FeeHistory() {
    }
}
