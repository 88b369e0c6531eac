/*
 * Serializable label, value and unit triple; the value is held as text, so pairing it with its
 * unit is left to callers.
 */
package com.brarevia.mobilehospital.bean.visit.summary;

import java.io.Serializable;

public final class SummaryEntry
    implements Serializable {

    // Data members.
    private String label;
    private String value;
    private String unit;

    public SummaryEntry() {
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * The parameter shadows the field, so this.value is needed; without it the assignment would
     * write the parameter to itself and leave the field unchanged.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String value) {
        unit = value;
    }
}
