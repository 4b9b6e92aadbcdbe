/*
 * Data holder for two advertisements, an upper one and a lower one, each with a title, a thumbnail
 * and a URL, set and read through plain accessors.
 */
package com.android.tinglan.evergreen.model;

public class AdInfo {
    /**
     * Every field starts null and stays null until its setter runs. Under a bean-style JSON
     * mapper, property names follow the accessor names, so renaming an accessor changes the
     * expected key.
     */
    private String upAd_title;
    private String upAd_thumb;
    private String upAd_url;
    private String downAd_title;
    private String downAd_url;
    private String downAd_thumb;

    public void setUpAd_title(String upAd_title){
        this.upAd_title=upAd_title;
    }
    public String getUpAd_title(){
        return this.upAd_title;
    }
    public void setUpAd_thumb(String upAd_thumb){
        this.upAd_thumb=upAd_thumb;
    }
    public String getUpAd_thumb(){
        return this.upAd_thumb;
    }
    public void setUpAd_url(String upAd_url){
        this.upAd_url=upAd_url;
    }
    public String getUpAd_url(){
        return this.upAd_url;
    }
    public void setDownAd_title(String downAd_title){
        this.downAd_title=downAd_title;
    }
    public String getDownAd_title(){
        return this.downAd_title;
    }
    public void setDownAd_url(String downAd_url){
        this.downAd_url=downAd_url;
    }
    public String getDownAd_url(){
        return this.downAd_url;
    }
    public void setDownAd_thumb(String downAd_thumb){
        this.downAd_thumb=downAd_thumb;
    }
    public String getDownAd_thumb(){
        return this.downAd_thumb;
    }
}
