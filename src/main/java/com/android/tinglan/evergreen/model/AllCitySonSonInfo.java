/*
 * Holds the strings id, shortname and first. The no-argument constructor leaves all three null,
 * while the three-argument one sets them.
 */
package com.android.tinglan.evergreen.model;

public class AllCitySonSonInfo {
    private String id;
    private String shortname;
    private String first;

    public AllCitySonSonInfo() {
    }

    /**
     * The arguments come in the order shortname, id, first, which is not the order of the fields.
     */
    public AllCitySonSonInfo(String shortname, String id, String first) {
        this.shortname = shortname;
        this.id = id;
        this.first = first;
    }

    public String getId() {
        return id;
    }

    public String getShortname() {
        return shortname;
    }

    public String getFirst() {
        return first;
    }
}
