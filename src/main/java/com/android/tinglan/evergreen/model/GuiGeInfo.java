/*
 * Wraps a response whose data field is a list of GuiGeSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class GuiGeInfo {
    private List<GuiGeSonInfo> data;

    public List<GuiGeSonInfo> getData() {
        return data;
    }
}
