/*
 * Base record adding a public item list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class ItemList extends BaseRecord {
    public ArrayList items = new ArrayList();
}
