/*
 * Base record adding a public comment list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class CommentList extends BaseRecord {
    public ArrayList comments = new ArrayList();
}
