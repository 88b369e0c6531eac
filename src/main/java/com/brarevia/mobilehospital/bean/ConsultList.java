/*
 * Base record adding a public consult list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class ConsultList extends BaseRecord {
    public ArrayList consults = new ArrayList();
}
