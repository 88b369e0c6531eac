/*
 * Base record adding a public slot list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class SlotList extends BaseRecord {
    public ArrayList slots = new ArrayList();
}
