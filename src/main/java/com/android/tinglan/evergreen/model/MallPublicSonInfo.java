/*
 * Holds the strings id, title and status. Status stays raw text, and this class gives its values
 * no meaning.
 */
package com.android.tinglan.evergreen.model;

public class MallPublicSonInfo {
    private String id;
    private String title;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }
}
