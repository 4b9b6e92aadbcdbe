/*
 * Response wrapper that pairs a string status code with a PersonProfileSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class PersonProfileInfo {
    private String code;
    private PersonProfileSonInfo data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PersonProfileSonInfo getData() {
        return data;
    }

    public void setData(PersonProfileSonInfo data) {
        this.data = data;
    }
}
