/*
 * Pairs a size string with a stock string; both can only be read through getters.
 */
package com.android.tinglan.evergreen.model;

public class GuiGeSonInfo {
    private String size;
    private String stock;

    public String getSize() {
        return size;
    }

    public String getStock() {
        return stock;
    }
}
