/*
 * Response wrapper that pairs a string status code with a CooperateSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class CooperateInfo {
    private String code;
    private CooperateSonInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CooperateSonInfo getData() {
        return data;
    }

    public void setData(CooperateSonInfo data) {
        this.data = data;
    }
}
