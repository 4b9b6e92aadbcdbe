/*
 * Response wrapper that pairs a string status code with a PersonSonInfo payload; either stays null
 * if never set.
 */
package com.android.tinglan.evergreen.model;

public class PersonInfo {
    private String code;
    private PersonSonInfo data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PersonSonInfo getData() {
        return data;
    }

    public void setData(PersonSonInfo data) {
        this.data = data;
    }
}
