/*
 * Base record adding a public category list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class CategoryList extends BaseRecord {
    public ArrayList categories = new ArrayList();
}
