/*
 * Wraps a response whose data field is a list of NearShopInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class UnionMerchantInfo {
    private List<NearShopInfo> data;

    public List<NearShopInfo> getData() {
        return data;
    }
}
