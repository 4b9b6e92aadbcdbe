package com.android.tinglan.evergreen.model;

/**
 * Probe of any response: only code is read; the rest of the body is ignored.
 */
public class BaseInfo {
    private String code;

    public String getCode() {
        return code;
    }

    /** The answer's code as a number; 0 (no known code) when the body did not parse or holds no numeric code. */
    public static int codeOf(BaseInfo info) {
        return info != null && info.code != null && info.code.matches("\\d+") ? Integer.parseInt(info.code) : 0;
    }
}
