/*
 * Base record adding a public FAQ list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class FaqList extends BaseRecord {
    public ArrayList faqs = new ArrayList();
}
