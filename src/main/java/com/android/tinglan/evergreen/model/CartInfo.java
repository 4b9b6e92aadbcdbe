/*
 * Wraps a response whose data field is a list of CartSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class CartInfo {
    private List<CartSonInfo> data;

    public List<CartSonInfo> getData() {
        return data;
    }
}
