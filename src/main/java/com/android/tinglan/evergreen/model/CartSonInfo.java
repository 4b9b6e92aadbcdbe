/*
 * Holds an id, shop_name and tel, with a good list of CartSonSonInfo entries nested under them.
 * Values can only be read through getters.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class CartSonInfo {
    private String id;
    private String shop_name;
    private String tel;
    private List<CartSonSonInfo> good;

    public String getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTel() {
        return tel;
    }

    public List<CartSonSonInfo> getGood() {
        return good;
    }
}
