/*
 * Bundles identifiers and option lists. Most lists hold PayemntBean name, key and check strings,
 * while Business holds a two-level BusinessBean tree whose nodes each carry name, parentid and id.
 * Msgs nests a status and msg pair.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class OpenPar {

    public Msg Msgs;
    public String sid;
    public String SerialNo;
    public List<String> fee;
    public List<String> sfee;
    public List<PayemntBean> Shopsum;
    public List<PayemntBean> Activity;
    public List<PayemntBean> Merchants;
    public List<PayemntBean> Payemnt;
    public List<BusinessBean> Business;
    public List<PayemntBean> Acctype;
    /**
     * merchants is a plain string, separate from the Merchants list above; Java names are
     * case-sensitive, so both fields exist side by side.
     */
    public String merchants;

    public List<PayemntBean> selto;


    public static class Msg {
        public String status;
        public String msg;
    }

    public static class PayemntBean {
        public String name;
        public String key;
        public String check;
    }

    public static class BusinessBean {
        public String name;
        public String parentid;
        public String id;
        public List<DistrictBean> district;

        public static class DistrictBean {
            public String name;
            public String parentid;
            public String id;
        }
    }
}
