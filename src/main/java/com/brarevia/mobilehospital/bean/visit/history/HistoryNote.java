/*
 * Serializable title and body pair with plain accessors; both stay null until their setters run,
 * and the setters accept null.
 */
package com.brarevia.mobilehospital.bean.visit.history;

import java.io.Serializable;

public final class HistoryNote
    implements Serializable {

    // Data members.
    private String title;
    private String body;

    public HistoryNote() {
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String value) {
        body = value;
    }
}
