/*
 * Holds version and must as ints, and url and des as strings. The ints stay 0 when they are never
 * filled.
 */
package com.android.tinglan.evergreen.model;

public class UpdateSonInfo {
    private int version;
    private int must;
    private String url;
    private String des;

    public int getVersion() {
        return version;
    }

    public int getMust() {
        return must;
    }

    public String getUrl() {
        return url;
    }

    public String getDes() {
        return des;
    }
}
