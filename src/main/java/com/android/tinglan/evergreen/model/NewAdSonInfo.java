/*
 * Holds a single thumb string, exposed only through its getter.
 */
package com.android.tinglan.evergreen.model;

public class NewAdSonInfo {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
