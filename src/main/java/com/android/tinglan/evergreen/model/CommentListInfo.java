/*
 * Response wrapper that pairs a string status code with a CommentListSonInfo payload, exposed
 * through plain getters and setters.
 */
package com.android.tinglan.evergreen.model;

public class CommentListInfo {
    private String code;
    private CommentListSonInfo data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CommentListSonInfo getData() {
        return data;
    }

    public void setData(CommentListSonInfo data) {
        this.data = data;
    }
}
