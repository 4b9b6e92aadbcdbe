/*
 * Serializable record of a status code, a user id, a token and a nested UserInfo.
 */
package com.android.tinglan.evergreen.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public int code;
    public String userid;
    public String token;
    public UserInfo userInfo;

    /**
     * Copies only code, userid and token, leaving the nested userInfo unchanged; a null argument
     * throws NullPointerException.
     */
    public void copy(UserInfo userInfo) {
        this.code = userInfo.code;
        this.userid = userInfo.userid;
        this.token = userInfo.token;
    }
}
