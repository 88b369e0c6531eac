/*
 * Base record with a favorites list that starts empty; callers add to the list the getter returns.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class FavoriteList extends BaseRecord {
    private ArrayList favorites = new ArrayList();

    public final ArrayList getFavorites() {
        return this.favorites;
    }
}
