/*
 * Wraps a response whose data field is a list of TuiGuangSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class TuiGuangInfo {
    private List<TuiGuangSonInfo> data;

    public List<TuiGuangSonInfo> getData() {
        return data;
    }
}
