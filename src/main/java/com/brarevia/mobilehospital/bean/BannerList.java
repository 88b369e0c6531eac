/*
 * Base record adding a public banner list that starts out empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class BannerList extends BaseRecord {
    public ArrayList banners = new ArrayList();
}
