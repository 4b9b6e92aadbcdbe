/*
 * Wraps one list of DiQuSonSonInfo entries, nested inside DiQuInfo's data field.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class DiQuSonInfo {
    private List<DiQuSonSonInfo> data;
    public List<DiQuSonSonInfo> getData() {
        return data;
    }
    public void setData(List<DiQuSonSonInfo> data) {
        this.data = data;
    }
}
