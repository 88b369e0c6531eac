/*
 * Serializable named group holding a raw item list; the list stays null until setItems is called.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class GroupInfo implements Serializable {
    private String name;
    private ArrayList items;

    public final String getName() {
        return this.name;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this group.
     */
    public final ArrayList getItems() {
        return this.items;
    }
}
