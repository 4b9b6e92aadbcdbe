/*
 * Wraps a response whose data field is a list of MyOrderSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class MyOrderInfo {
    private List<MyOrderSonInfo> data;

    public List<MyOrderSonInfo> getData() {
        return data;
    }
}
