/*
 * Key and value pair fixed at construction, with getters and no setters.
 */
package com.brarevia.mobilehospital.bean;

public final class KeyValue {
    private String value;
    private String key;

    /**
     * Arguments come key first, then value.
     */
    public KeyValue(String key, String value) {
        this.value = value;
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }
}
