/*
 * Holds id, pid, level and shortname, all as strings. Because level is a string too, comparing it
 * as a number needs a parse.
 */
package com.android.tinglan.evergreen.model;

public class DiQuSonSonInfo {
    private String id;
    private String pid;
    private String level;
    private String shortname;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getLevel() {
        return level;
    }

    public String getShortname() {
        return shortname;
    }
}
