package com.android.tinglan.evergreen.model;

/**
 * Response whose data is a plain string (message, order ids, flag).
 */
public class BaseResultInfo {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
