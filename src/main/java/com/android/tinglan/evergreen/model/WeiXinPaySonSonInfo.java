/*
 * Serializable holder of one string that Gson binds from the JSON property named "0".
 */
package com.android.tinglan.evergreen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeiXinPaySonSonInfo implements Serializable {
    /**
     * Renaming the Java field does not affect Gson binding, but changing the annotation value
     * changes which JSON key is read.
     */
    @SerializedName("0")
    private String prepayidKey;

    public String getPrepayidKey() {
        return prepayidKey;
    }

    public void setPrepayidKey(String prepayidKey) {
        this.prepayidKey = prepayidKey;
    }
}
