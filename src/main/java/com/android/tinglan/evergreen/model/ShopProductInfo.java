/*
 * Response wrapper that pairs a string status code with a ShopProductSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class ShopProductInfo {
    private String code;
    private ShopProductSonInfo data;
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public ShopProductSonInfo getData() {
        return data;
    }
    public void setData(ShopProductSonInfo data) {
        this.data = data;
    }
}
