/*
 * Serializable label and text pair with plain getters and setters; the no-argument constructor
 * leaves both fields null until set.
 */
package com.brarevia.mobilehospital.bean.visit.detail;

import java.io.Serializable;

public final class DetailEntry
    implements Serializable {

    // Data members.
    private String label;
    private String text;

    public DetailEntry() {
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }
}
