/*
 * Flat string record for payment, account and image fields, plus one nested NonidcardBean of
 * identity strings. fee and sfee are text, so any numeric use needs parsing, which fails on null
 * or non-numeric values.
 */
package com.normeza.yzfbox.bean;

public class ShopInfoThree {
    public String sid;
    public String merchants;
    public String payment;
    public String serialno;
    public String fee;
    public String sfee;
    public String selto;
    public String activity;
    public String acctype;
    public String correspondent;
    public String deposit;
    public String cardnumbers;
    public String accname;
    public String iname;
    public String ylmobile;
    public String city;
    public String province;

    /**
     * Image references are kept only as strings; nothing here loads, resolves or checks them.
     */
    public String bankimgid;
    public String jointphoto_id;
    public String bankimgidX;
    public String unincorporate_id;
    public String idcardno;

    /**
     * nonidcard stays null until assigned, so reading its fields needs a null check first.
     */
    public NonidcardBean nonidcard;

    public static class NonidcardBean {
        public String address;
        public String cnname;
        public String birthday;
        public String gender;
        public String idcard;
        public String validDateStart;
        public String validDateEnd;
        public String imageBackside;
        public String imageFrontside;
    }
}
