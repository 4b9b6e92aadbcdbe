/*
 * Holds a mobile string and an avatar string, each exposed through a getter only.
 */
package com.android.tinglan.evergreen.model;

public class CooperateDetailSonInfo {
    private String mobile;
    private String avatar;

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }
}
