/*
 * Aggregates the home page's top data: a banner list, an AdInfo pair, a near_shop list, a
 * NewAdInfo with five slots and a good list. The lists are stored and returned by reference, with
 * no copying and no empty default. A list that was never set stays null, so callers must check it
 * before iterating.
 */
package com.android.tinglan.evergreen.model;

import java.util.List;

public class HomePageTopResultSonInfo {
    private List<BannerInfo> banner;
    private AdInfo ad;
    private List<NearShopInfo> near_shop;
    private NewAdInfo new_ad;
    private List<GoodInfo> good;

    public List<BannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }

    public void setAd(AdInfo ad){
        this.ad=ad;
    }
    public AdInfo getAd(){
        return this.ad;
    }

    public List<NearShopInfo> getNear_shop() {
        return near_shop;
    }

    public void setNear_shop(List<NearShopInfo> near_shop) {
        this.near_shop = near_shop;
    }

    public void setNew_ad(NewAdInfo new_ad){
        this.new_ad=new_ad;
    }
    public NewAdInfo getNew_ad(){
        return this.new_ad;
    }

    public List<GoodInfo> getGood() {
        return good;
    }

    public void setGood(List<GoodInfo> good) {
        this.good = good;
    }
}
