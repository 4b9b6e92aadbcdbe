/*
 * Holds a shop's id, name and thumb strings, each readable only through a getter.
 */
package com.android.tinglan.evergreen.model;

public class ShopSonInfo {
    private String id;
    private String name;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
