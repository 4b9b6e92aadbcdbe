/*
 * Holds five NewAdSonInfo fields, each with its own setter and getter. A field that was never set
 * returns null.
 */
package com.android.tinglan.evergreen.model;

public class NewAdInfo {
    /**
     * The five fields are independent: setting one never changes another, and none of them has a
     * default.
     */
    private NewAdSonInfo a;
    private NewAdSonInfo b;
    private NewAdSonInfo c;
    private NewAdSonInfo d;
    private NewAdSonInfo e;

    public void setA(NewAdSonInfo a){
        this.a=a;
    }
    public NewAdSonInfo getA(){
        return this.a;
    }
    public void setB(NewAdSonInfo b){
        this.b=b;
    }
    public NewAdSonInfo getB(){
        return this.b;
    }
    public void setC(NewAdSonInfo c){
        this.c=c;
    }
    public NewAdSonInfo getC(){
        return this.c;
    }
    public void setD(NewAdSonInfo d){
        this.d=d;
    }
    public NewAdSonInfo getD(){
        return this.d;
    }
    public void setE(NewAdSonInfo e){
        this.e=e;
    }
    public NewAdSonInfo getE(){
        return this.e;
    }
}
