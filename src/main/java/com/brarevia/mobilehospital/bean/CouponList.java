/*
 * Base record adding a public coupon list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class CouponList extends BaseRecord {
    public ArrayList coupons = new ArrayList();
}
