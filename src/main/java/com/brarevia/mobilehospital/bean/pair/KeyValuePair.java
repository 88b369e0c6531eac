package com.brarevia.mobilehospital.bean.pair;

import java.io.Serializable;

/**
 * Serializable key and value pair whose equality depends on both strings.
 */
public final class KeyValuePair
    implements Serializable {

    public KeyValuePair() {
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * No matching hashCode override exists, so pairs that are equal may still hash differently in
     * sets and maps.
     */
    @Override
    public final boolean equals(Object obj) {
        if(obj instanceof KeyValuePair) {
            KeyValuePair xpair = (KeyValuePair)obj;
            // Throws when either key or value of the other pair is null.
            if(xpair.key.equals(key) && xpair.value.equals(value))
                return true;
        }
        return false;
    }


    // Data members.
    private String key;
    private String value;
}
