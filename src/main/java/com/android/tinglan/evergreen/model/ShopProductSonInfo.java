/*
 * Wraps one list of GoodInfo, the same element type that HomePageTopResultSonInfo uses.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class ShopProductSonInfo {
    private List<GoodInfo> good;

    public List<GoodInfo> getGood() {
        return good;
    }

    public void setGood(List<GoodInfo> good) {
        this.good = good;
    }
}
