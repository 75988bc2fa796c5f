/*
 * Holds five strings behind getter and setter pairs. Each getter returns what its setter last
 * stored, or null before any set. The accessors are ordered differently from the fields, but each
 * pair reads and writes only its own field.
 */
package com.telladex.module_my_profit.bean;

public class MCheckData {



    private String catename;
    private String catekey;
    private String ms;
    private String me;
    private String tip;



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
