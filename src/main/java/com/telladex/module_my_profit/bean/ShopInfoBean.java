/*
 * Wraps a shop_id and a nested shop_info record. The record holds lat and lng, address ids with
 * their matching names, and shop and master fields, all as strings.
 */
package com.telladex.module_my_profit.bean;

public class ShopInfoBean {

    public ShopInfoBeanSS shop_info;
    public String shop_id;

    public static class ShopInfoBeanSS {

        /**
         * Coordinates are text here. Converting them to numbers is left to callers, which must
         * also handle null.
         */
        public String lat;
        public String industry;
        public String linkid;
        public String address_provinceid;
        public String master_name;
        public String shop_name;
        public String master_tel;
        public String address_areaid;
        public String lng;
        public String address_provincename;
        public String shop_persent;
        public String address_cityid;
        public String shopcidname;
        public String address_cityname;
        public String shopcid;
        public String address_areaname;
        public String minute_addr;
    }
}
