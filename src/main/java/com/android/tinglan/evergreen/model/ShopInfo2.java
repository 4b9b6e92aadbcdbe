/*
 * Response wrapper that pairs a string status code with a single ShopSonInfo2 payload object.
 */
package com.android.tinglan.evergreen.model;

public class ShopInfo2 {
    private String code;
    private ShopSonInfo2 data;
    public void setCode(String code){
        this.code=code;
    }
    public String getCode(){
        return this.code;
    }

    public ShopSonInfo2 getData() {
        return data;
    }

    public void setData(ShopSonInfo2 data) {
        this.data = data;
    }
}
