/*
 * Holds one banner's image and url strings, which can only be read through getters.
 */
package com.android.tinglan.evergreen.model;

public class BannerInfo {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
