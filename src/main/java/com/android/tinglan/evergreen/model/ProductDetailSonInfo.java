/*
 * Holds one product's detail: shopid, thumb, images, name, type, price, price_plus, comments,
 * stock and two collection strings.
 */
package com.android.tinglan.evergreen.model;

public class ProductDetailSonInfo {
    private String shopid;
    private String thumb;
    /**
     * thumb and images are separate fields, and images is one string rather than a list, so any
     * splitting into several images happens outside this class.
     */
    private String images;
    private String name;
    private String type;
    private String price;
    private String price_plus;
    private String comments;
    private String stock;
    /**
     * shop_collection and good_collection are kept as raw strings, so any check of them as flags
     * must compare text, not a boolean.
     */
    private String shop_collection;
    private String good_collection;

    public String getShopid() {
        return shopid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_plus() {
        return price_plus;
    }

    public String getComments() {
        return comments;
    }

    public String getStock() {
        return stock;
    }

    public String getShop_collection() {
        return shop_collection;
    }

    public String getGood_collection() {
        return good_collection;
    }
}
