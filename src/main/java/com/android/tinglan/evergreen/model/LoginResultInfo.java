/*
 * Wraps a response whose data field is a single LoginResultInfoBean object.
 */
package com.android.tinglan.evergreen.model;

public class LoginResultInfo {
    private LoginResultInfoBean data;

    public LoginResultInfoBean getData() {
        return data;
    }
}
