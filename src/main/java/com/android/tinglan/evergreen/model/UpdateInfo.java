/*
 * Version-check response whose UpdateSonInfo payload supplies the version, must, url and des
 * values that UpdateService reads.
 */
package com.android.tinglan.evergreen.model;

public class UpdateInfo {
    private String code;
    private UpdateSonInfo data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UpdateSonInfo getData() {
        return data;
    }

    public void setData(UpdateSonInfo data) {
        this.data = data;
    }
}
