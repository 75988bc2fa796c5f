/*
 * A plain holder for a status flag, a code, name and idcard data, three int flags, display
 * strings, a sign value and messages. Unlike the other beans here, it neither extends ResponseBean
 * nor implements Parcelable, so it cannot be placed in an Intent or Bundle as a Parcelable.
 */
package com.telladex.lib_datas.bean;

public class RealLivingInfoBean {

    /**
     * Every field is public, so callers can read or write it directly and bypass the accessors.
     * code and msg have no accessors and are reached only this way.
     */
    public boolean status;
    public int     code;
    public String  cname;
    public String  idcard;


    public int    isslt;
    public String show_liv;
    public int    isplt;
    public String show_photo;
    public int    isliv;
    /**
     * idcard_true is stored separately from idcard, and the bean keeps both without relating them.
     */
    public String idcard_true;
    public String sign;
    public String errmsg;

    public String msg;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getIsslt() {
        return isslt;
    }

    public void setIsslt(int isslt) {
        this.isslt = isslt;
    }

    public int getIsplt() {
        return isplt;
    }

    public void setIsplt(int isplt) {
        this.isplt = isplt;
    }

    public int getIsliv() {
        return isliv;
    }

    public void setIsliv(int isliv) {
        this.isliv = isliv;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_true() {
        return idcard_true;
    }

    public void setIdcard_true(String idcard_true) {
        this.idcard_true = idcard_true;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getShow_liv() {
        return show_liv;
    }

    public void setShow_liv(String show_liv) {
        this.show_liv = show_liv;
    }

    public String getShow_photo() {
        return show_photo;
    }

    public void setShow_photo(String show_photo) {
        this.show_photo = show_photo;
    }
}
