/*
 * Response wrapper that pairs a string status code with a ShopDetailSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class ShopDetailInfo {
    private String code;
    private ShopDetailSonInfo data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ShopDetailSonInfo getData() {
        return data;
    }

    public void setData(ShopDetailSonInfo data) {
        this.data = data;
    }
}
