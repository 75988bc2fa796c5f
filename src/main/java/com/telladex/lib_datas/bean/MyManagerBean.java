/*
 * Holds read-only contact fields for one person. No setter or constructor here assigns them, so
 * each getter returns null until the object is filled from outside.
 */
package com.telladex.lib_datas.bean;

/**
 * Contact details of the user's account manager.
 */
public class MyManagerBean {
    private String name;
    private String phone;
    private String tel;
    private String qq;
    private String wx;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTel() {
        return tel;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }
}
