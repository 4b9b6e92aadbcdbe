/*
 * Holds one comment's images, content, addtime and reply as strings. Note that images is a single
 * string, not a list.
 */
package com.android.tinglan.evergreen.model;

public class CommentListSonSonInfo {
    private String images;
    private String content;
    private String addtime;
    private String reply;

    public String getImages() {
        return images;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getReply() {
        return reply;
    }
}
