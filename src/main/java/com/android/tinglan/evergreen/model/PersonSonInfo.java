/*
 * Profile payload of eleven String fields: mobile, avatar, grade, shop_apply_status and
 * apply_money, plus six values whose names also appear in JiaoYiJiLuSonInfo. Every field starts
 * null, and the accessors store and return values unchanged.
 */
package com.android.tinglan.evergreen.model;

public class PersonSonInfo {
    private String mobile;
    private String avatar;
    /**
     * These six values are strings, not numbers. Comparing them as text gives the wrong order,
     * since "10" sorts before "9", so convert them before any arithmetic or ordering.
     */
    private String kyjf;
    private String kzjf;
    private String ywjf;
    private String fljf;
    private String xjjf;
    private String xfjf;
    private String grade;
    /**
     * shop_apply_status and apply_money are also strings, so checks against them must compare text
     * values.
     */
    private String shop_apply_status;
    private String apply_money;

    /**
     * The explicit no-argument constructor keeps a zero-argument way to create the object, which
     * reflective mappers need. Adding another constructor without this one would remove it.
     */
    public PersonSonInfo() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getShop_apply_status() {
        return shop_apply_status;
    }

    public void setShop_apply_status(String shop_apply_status) {
        this.shop_apply_status = shop_apply_status;
    }

    public String getApply_money() {
        return apply_money;
    }

    public void setApply_money(String apply_money) {
        this.apply_money = apply_money;
    }

}
