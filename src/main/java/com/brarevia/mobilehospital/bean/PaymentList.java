/*
 * Base record adding a public payment list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class PaymentList extends BaseRecord {
    public ArrayList payments = new ArrayList();
}
