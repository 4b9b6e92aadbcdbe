/*
 * Response wrapper that pairs a string status code with a DiQuSonInfo payload; either stays null
 * if never set.
 */
package com.android.tinglan.evergreen.model;

public class DiQuInfo {
    private String code;
    private DiQuSonInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DiQuSonInfo getData() {
        return data;
    }

    public void setData(DiQuSonInfo data) {
        this.data = data;
    }
}
