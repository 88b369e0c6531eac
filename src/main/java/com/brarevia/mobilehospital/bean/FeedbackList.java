/*
 * Base record adding a public feedback list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class FeedbackList extends BaseRecord {
    public ArrayList feedbacks = new ArrayList();
}
