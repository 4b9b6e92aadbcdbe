/*
 * Holds one shop's detail: name, thumb, cutprice, point, address, tel, shop_hours, intro, isHit,
 * hits and a lat/lng pair, all as strings.
 */
package com.android.tinglan.evergreen.model;

public class ShopDetailSonInfo {
    private String name;
    private String thumb;
    private String cutprice;
    private String point;
    private String address;
    private String tel;
    private String shop_hours;
    private String intro;
    private String isHit;
    private String hits;
    /**
     * lat and lng are strings, so any map or distance use must parse both to numbers. A blank or
     * non-numeric value makes that parse fail.
     */
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCutprice() {
        return cutprice;
    }

    public String getPoint() {
        return point;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsHit() {
        return isHit;
    }

    public String getHits() {
        return hits;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
