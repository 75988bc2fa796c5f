/*
 * Holds five strings behind getter and setter pairs, where most beans in this package expose
 * public fields. Each getter returns exactly what its setter last stored, or null before any set.
 * No value is parsed or checked.
 */
package com.telladex.module_my_profit.bean;

public class CountFan {


    private String total;
    private String jj;
    private String zt;

    private String nowadd;
    private String yesadd;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getNowadd() {
        return nowadd;
    }

    public void setNowadd(String nowadd) {
        this.nowadd = nowadd;
    }

    public String getYesadd() {
        return yesadd;
    }

    public void setYesadd(String yesadd) {
        this.yesadd = yesadd;
    }
}
