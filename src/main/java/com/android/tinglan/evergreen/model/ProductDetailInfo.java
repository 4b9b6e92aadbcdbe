/*
 * Response wrapper that pairs a string status code with a ProductDetailSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class ProductDetailInfo {
    private String code;
    private ProductDetailSonInfo data;
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public ProductDetailSonInfo getData() {
        return data;
    }
    public void setData(ProductDetailSonInfo data) {
        this.data = data;
    }
}
