/*
 * Maps the stored settlement step as public fields read by name, with the city nested as a code
 * and a full name.
 */
package com.normeza.yzfbox.bean;

/**
 * A shop's stored settlement step (Shopinfo.Step3).
 */
public class InfoBean {

    public static class ThreeBean {
        public String cardno;
        public String deposit;
        public String iname;
        public String correspondent;
        public String prcptcd;
        public String provincename;
        public String fee;
        public String sfee;
        /**
         * Starts as an empty string rather than null when nothing sets it.
         */
        public String ylmobile = "";
        public String acctype;
        public String mid;
        public String unincorporate;
        public String cn_imageFrontside;
        public String cn_imageBackside;
        public CityBean citydata;
    }

    public static class CityBean {
        public String code;
        public String fullName;
    }
}
