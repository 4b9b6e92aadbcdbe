/*
 * Response wrapper that pairs a string status code with an AllCitySonInfo payload; either stays
 * null if never set.
 */
package com.android.tinglan.evergreen.model;

public class AllCityInfo {
    private String code;
    private AllCitySonInfo data;
    public void setCode(String code){
        this.code=code;
    }
    public String getCode(){
        return this.code;
    }
    public AllCitySonInfo getData() {
        return data;
    }

    public void setData(AllCitySonInfo data) {
        this.data = data;
    }

}
