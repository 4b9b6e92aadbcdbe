/*
 * Holds an id and name pair as strings, which can only be read through getters.
 */
package com.android.tinglan.evergreen.model;

public class TuiGuangSonInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
