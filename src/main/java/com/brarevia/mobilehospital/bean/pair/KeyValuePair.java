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
     * A matching hashCode override exists, so pairs that are equal hash alike in
     * sets and maps.
     */
    @Override
    public final boolean equals(Object obj) {
        if(obj instanceof KeyValuePair) {
            KeyValuePair xpair = (KeyValuePair)obj;
            // A null key or value equals only another null.
            if(same(xpair.key, key) && same(xpair.value, value))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }


    // Data members.
    private String key;
    private String value;
}
