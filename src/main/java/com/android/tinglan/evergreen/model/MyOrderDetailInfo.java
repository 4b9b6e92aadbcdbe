/*
 * Response wrapper that pairs a string status code with a MyOrderDetailSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class MyOrderDetailInfo {
    private String code;
    private MyOrderDetailSonInfo data;
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public MyOrderDetailSonInfo getData() {
        return data;
    }
    public void setData(MyOrderDetailSonInfo data) {
        this.data = data;
    }
}
