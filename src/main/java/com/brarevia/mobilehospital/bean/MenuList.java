/*
 * Base record adding a public menu list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class MenuList extends BaseRecord {
    public ArrayList menus = new ArrayList();
}
