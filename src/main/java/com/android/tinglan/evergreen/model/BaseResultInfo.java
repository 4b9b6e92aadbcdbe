package com.android.tinglan.evergreen.model;

/**
 * Response whose data is a plain string (message, order ids, flag).
 */
public class BaseResultInfo extends BaseInfo {
    private String data;

    public String getData() {
        return data;
    }
}
