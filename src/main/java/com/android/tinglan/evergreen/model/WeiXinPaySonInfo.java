/*
 * Holds payment fields: partnerid, prepayid, package, noncestr, timestamp and sign, each exposed
 * through a getter.
 */
package com.android.tinglan.evergreen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson, which binds JSON keys to field names.
 */
public class WeiXinPaySonInfo {
    private String partnerid;
    /**
     * prepayid is a nested WeiXinPaySonSonInfo object, not a string, so its JSON value has to be
     * an object for Gson to bind it.
     */
    private WeiXinPaySonSonInfo prepayid;
    /**
     * package is a Java keyword, so the field is named packageName and this annotation binds the
     * JSON key "package" to it.
     */
    @SerializedName("package")
    private String packageName;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public WeiXinPaySonSonInfo getPrepayid() {
        return prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
