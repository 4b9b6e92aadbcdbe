/*
 * Holds three independent strings behind plain accessors. None of them is parsed or checked here,
 * so any format rule has to be applied by the code that reads them.
 */
package com.android.tinglan.evergreen.model;

public class CooperateSonInfo {
    private String hzr;
    private String hz;
    private String lcs;
    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public String getHzr() {
        return hzr;
    }

    public void setHzr(String hzr) {
        this.hzr = hzr;
    }

    public String getLcs() {
        return lcs;
    }

    public void setLcs(String lcs) {
        this.lcs = lcs;
    }
}
