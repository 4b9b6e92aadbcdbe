package com.android.tinglan.evergreen.model;

/**
 * One banner page built by HomePageAdapter: image URL and optional link.
 */
public class AdDomain {
    private String imgUrl;
    private String targetUrl;
    private boolean ad;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
