/*
 * Keeps five private strings reachable only through getter and setter pairs. Each setter stores
 * the given reference and each getter returns it unchanged, with no check, copy or default, so an
 * unset field reads as null and setting null is accepted.
 */
package com.normeza.yzfbox.bean;

public class MCheckData {
    private String catename;
    private String catekey;
    private String tip;
    private String ms;
    private String me;

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCatekey() {
        return catekey;
    }

    public void setCatekey(String catekey) {
        this.catekey = catekey;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }
}
