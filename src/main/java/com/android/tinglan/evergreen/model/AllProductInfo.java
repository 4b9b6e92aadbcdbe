/*
 * Wraps a response whose data field is a list of GoodInfo items.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class AllProductInfo {
    private List<GoodInfo> data;

    public List<GoodInfo> getData() {
        return data;
    }
}
