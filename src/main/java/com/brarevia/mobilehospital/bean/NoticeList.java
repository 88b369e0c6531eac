/*
 * Base record adding a public notice list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class NoticeList extends BaseRecord {
    public ArrayList notices = new ArrayList();
}
