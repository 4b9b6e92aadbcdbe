package com.android.tinglan.evergreen.model;

/**
 * One element of the top-level JSON array of merchant classes.
 */
public class AllMerchantClassifyInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
