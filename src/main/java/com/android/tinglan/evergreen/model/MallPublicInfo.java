/*
 * Wraps a response whose data field is a list of MallPublicSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class MallPublicInfo {
    private List<MallPublicSonInfo> data;

    public List<MallPublicSonInfo> getData() {
        return data;
    }
}
