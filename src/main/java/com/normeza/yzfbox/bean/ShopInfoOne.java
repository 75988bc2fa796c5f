/*
 * Flat record of nullable string fields in three blank-line-separated groups: identifiers and
 * basics, certificate and licence details, then hours and location.
 */
package com.normeza.yzfbox.bean;

public class ShopInfoOne {
    public String sid;
    public String merchants;
    public String business_id;
    public String serialno;
    public String mobile;
    public String shopname;
    public String shopsum;

    public String principal;
    public String certificate_id;
    public String certificate_cn;
    public String certificateno;
    public String certificatename;
    /**
     * licenseStart and licenseEnd are plain strings, so nothing here checks their format or that
     * one comes before the other.
     */
    public String licenseStart;
    public String licenseEnd;
    public String licenseAddress;

    public String start_hours;
    public String end_hours;
    public String province;
    public String city;
    public String district;
    public String address;
}
