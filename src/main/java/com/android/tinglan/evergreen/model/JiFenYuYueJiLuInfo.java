/*
 * Wraps a response whose data field is a list of JiFenYuYueJiLuSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class JiFenYuYueJiLuInfo {
    private List<JiFenYuYueJiLuSonInfo> data;

    public List<JiFenYuYueJiLuSonInfo> getData() {
        return data;
    }
}
