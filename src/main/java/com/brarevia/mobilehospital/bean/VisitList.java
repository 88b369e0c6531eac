/*
 * Base record adding a public visit list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class VisitList extends BaseRecord {
    public ArrayList visits = new ArrayList();
}
