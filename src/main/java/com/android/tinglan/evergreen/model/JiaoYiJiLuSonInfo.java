/*
 * One record with an id, a user id, a remark and an add time. It also holds six names, kyjf, kzjf,
 * ywjf, fljf, xjjf and xfjf, each stored both as a plain field and as a matching _change field.
 * Every value is a String, so any numeric handling happens in the callers.
 */
package com.android.tinglan.evergreen.model;

public class JiaoYiJiLuSonInfo {
    private String id;
    private String userid;
    /**
     * The six _change fields follow the same order as the six plain fields declared below; adding
     * a name means adding it to both groups and both sets of accessors.
     */
    private String kyjf_change;
    private String kzjf_change;
    private String ywjf_change;
    private String fljf_change;
    private String xjjf_change;
    private String xfjf_change;
    private String remark;
    /**
     * addtime is kept as raw text with no date parsing, so its format depends only on whatever
     * sets it.
     */
    private String addtime;
    /**
     * The same six names appear in PersonSonInfo, also as strings.
     */
    private String kyjf;
    private String kzjf;
    private String ywjf;
    private String fljf;
    private String xjjf;
    private String xfjf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getKyjf_change() {
        return kyjf_change;
    }

    public void setKyjf_change(String kyjf_change) {
        this.kyjf_change = kyjf_change;
    }

    public String getKzjf_change() {
        return kzjf_change;
    }

    public void setKzjf_change(String kzjf_change) {
        this.kzjf_change = kzjf_change;
    }

    public String getYwjf_change() {
        return ywjf_change;
    }

    public void setYwjf_change(String ywjf_change) {
        this.ywjf_change = ywjf_change;
    }

    public String getFljf_change() {
        return fljf_change;
    }

    public void setFljf_change(String fljf_change) {
        this.fljf_change = fljf_change;
    }

    public String getXjjf_change() {
        return xjjf_change;
    }

    public void setXjjf_change(String xjjf_change) {
        this.xjjf_change = xjjf_change;
    }

    public String getXfjf_change() {
        return xfjf_change;
    }

    public void setXfjf_change(String xfjf_change) {
        this.xfjf_change = xfjf_change;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getKyjf() {
        return kyjf;
    }

    public void setKyjf(String kyjf) {
        this.kyjf = kyjf;
    }

    public String getKzjf() {
        return kzjf;
    }

    public void setKzjf(String kzjf) {
        this.kzjf = kzjf;
    }

    public String getYwjf() {
        return ywjf;
    }

    public void setYwjf(String ywjf) {
        this.ywjf = ywjf;
    }

    public String getFljf() {
        return fljf;
    }

    public void setFljf(String fljf) {
        this.fljf = fljf;
    }

    public String getXjjf() {
        return xjjf;
    }

    public void setXjjf(String xjjf) {
        this.xjjf = xjjf;
    }

    public String getXfjf() {
        return xfjf;
    }

    public void setXfjf(String xfjf) {
        this.xfjf = xfjf;
    }

}
