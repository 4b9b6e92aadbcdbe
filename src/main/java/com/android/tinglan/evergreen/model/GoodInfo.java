/*
 * Holds one entry of AllProductInfo.data: id, name, thumb, price, price_plus, type, stock and
 * sales, all as strings.
 */
package com.android.tinglan.evergreen.model;

/**
 * The sales getter is spelled getsales; Jackson still maps it to "sales".
 */
public class GoodInfo {
    private String id;
    private String name;
    private String thumb;
    /**
     * price and price_plus are strings, so any arithmetic on them needs a parse, which fails on
     * non-numeric text.
     */
    private String price;
    private String price_plus;
    private String type;
    /**
     * stock and sales are strings as well, so comparing them with a quantity also needs a parse.
     */
    private String stock;
    private String sales;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_plus() {
        return price_plus;
    }

    public String getType() {
        return type;
    }

    public String getStock() {
        return stock;
    }

    public String getsales() {
        return sales;
    }
}
