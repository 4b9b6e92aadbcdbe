/*
 * Wraps a response whose data field is a list of JiaoYiJiLuSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class JiaoYiJiLuInfo {
    private List<JiaoYiJiLuSonInfo> data;

    public List<JiaoYiJiLuSonInfo> getData() {
        return data;
    }
}
