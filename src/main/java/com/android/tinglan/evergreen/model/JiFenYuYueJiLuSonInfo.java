/*
 * Holds addtime, overtime, kyjf and over_kyjf as strings. The times and the amounts alike must be
 * parsed before they can be compared or summed.
 */
package com.android.tinglan.evergreen.model;

public class JiFenYuYueJiLuSonInfo {
    private String addtime;
    private String overtime;
    private String kyjf;
    private String over_kyjf;

    public String getAddtime() {
        return addtime;
    }

    public String getOvertime() {
        return overtime;
    }

    public String getKyjf() {
        return kyjf;
    }

    public String getOver_kyjf() {
        return over_kyjf;
    }
}
