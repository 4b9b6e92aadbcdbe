/*
 * Response wrapper that pairs a string status code with a WeiXinPaySonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class WeiXinPayInfo {
    private String code;
    private WeiXinPaySonInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public WeiXinPaySonInfo getData() {
        return data;
    }

    public void setData(WeiXinPaySonInfo data) {
        this.data = data;
    }
}
