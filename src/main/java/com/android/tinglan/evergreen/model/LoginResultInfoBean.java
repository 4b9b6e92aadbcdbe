/*
 * Holds the userid and token strings from LoginResultInfo.data, which can only be read through
 * getters.
 */
package com.android.tinglan.evergreen.model;

public class LoginResultInfoBean {
    private String userid;
    private String token;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
