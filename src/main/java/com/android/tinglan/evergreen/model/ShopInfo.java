/*
 * Response wrapper whose data is a list of ShopSonInfo held directly. ShopInfo2 differs in holding
 * a single payload object instead.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class ShopInfo {
    private String code;
    private List<ShopSonInfo> data;
    public void setCode(String code){
        this.code=code;
    }
    public String getCode(){
        return this.code;
    }

    public List<ShopSonInfo> getData() {
        return data;
    }

    public void setData(List<ShopSonInfo> data) {
        this.data = data;
    }
}
