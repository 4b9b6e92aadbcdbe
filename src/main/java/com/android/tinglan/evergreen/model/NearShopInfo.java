/*
 * Holds one shop entry with id, name, thumb, cutprice, hits, address, distance and point, all as
 * strings. UnionMerchantInfo lists these entries in its data field.
 */
package com.android.tinglan.evergreen.model;

public class NearShopInfo {
    private String id;
    private String name;
    private String thumb;
    private String cutprice;
    private String hits;
    private String address;
    /**
     * distance is text, so sorting by it needs a numeric parse. In plain string order, "10" sorts
     * before "9".
     */
    private String distance;
    private String point;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCutprice() {
        return cutprice;
    }

    public String getHits() {
        return hits;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPoint() {
        return point;
    }
}
