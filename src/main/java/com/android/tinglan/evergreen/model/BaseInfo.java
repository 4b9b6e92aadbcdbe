package com.android.tinglan.evergreen.model;

/**
 * Probe of any response: only code is read; the rest of the body is ignored.
 */
public class BaseInfo {
    private String code;

    public String getCode() {
        return code;
    }
}
