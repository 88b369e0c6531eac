/*
 * Base record adding a public question list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class QuestionList extends BaseRecord {
    public ArrayList questions = new ArrayList();
}
