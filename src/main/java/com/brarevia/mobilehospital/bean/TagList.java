/*
 * Base record adding a public tag list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class TagList extends BaseRecord {
    public ArrayList tags = new ArrayList();
}
