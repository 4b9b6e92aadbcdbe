/*
 * Holds name, thumb, shop_collection, tel and intro. Unlike ShopSonInfo it has no id field, so
 * entries cannot be told apart by an id.
 */
package com.android.tinglan.evergreen.model;

public class ShopSonInfo2 {
    private String name;
    private String thumb;
    private String shop_collection;
    private String tel;
    private String intro;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShop_collection() {
        return shop_collection;
    }

    public String getTel() {
        return tel;
    }

    public String getIntro() {
        return intro;
    }
}
