/*
 * Groups four count strings with a list of CommentListSonSonInfo entries.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

/**
 * Counts per rating tab plus the comment page.
 */
public class CommentListSonInfo {
    /**
     * The counts are strings, so treating them as numbers needs a parse first. Nothing here checks
     * that good, normal and bad add up to all.
     */
    private String all;
    private String good;
    private String normal;
    private String bad;
    private List<CommentListSonSonInfo> list;

    public String getAll() {
        return all;
    }

    public String getGood() {
        return good;
    }

    public String getNormal() {
        return normal;
    }

    public String getBad() {
        return bad;
    }

    public List<CommentListSonSonInfo> getList() {
        return list;
    }
}
