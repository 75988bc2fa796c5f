/*
 * Carries a user's account fields, all public, with getters for most of them. isslt and ifpush are
 * ints that read 0 when unset. The rest are strings or, for medals, a String array, and all are
 * null until assigned.
 */
package com.telladex.lib_datas.bean;

public class UserInfoBean {
    public String code;
    public String userid;
    public String phone;
    public String voucher;
    public String cid;
    public String outorderid;
    public String username;
    public String cnname;
    /**
     * isslt is an int here, but NextUserBean's isslt is a String, so code moving the value between
     * them must convert it.
     */
    public int isslt;
    public String istx;
    /**
     * isagent, wxbind and medals have no getters, so read them through the public fields.
     */
    public String isagent;
    /**
     * ifpush is a primitive int, so 0 cannot be told apart from an absent value.
     */
    public int ifpush;
    public String wxbind;
    public String theme;
    public String theme_my;
    public String head_img;
    public String head_tip;
    public String inviter_name;
    public String inviter_phone;
    public String show_bigpos_module;
    public String show_pos_collect;
    /**
     * medals may be null as well as empty, so check for null before iterating.
     */
    public String[] medals;

    public String getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getCid() {
        return cid;
    }

    public String getOutorderid() {
        return outorderid;
    }

    public String getUsername() {
        return username;
    }

    public String getCnname() {
        return cnname;
    }

    public int getIsslt() {
        return isslt;
    }

    public String getIstx() {
        return istx;
    }

    public int getIfpush() {
        return ifpush;
    }

    public String getTheme() {
        return theme;
    }

    public String getTheme_my() {
        return theme_my;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getHead_tip() {
        return head_tip;
    }

    public String getInviter_name() {
        return inviter_name;
    }

    public String getInviter_phone() {
        return inviter_phone;
    }

    public String getShow_bigpos_module() {
        return show_bigpos_module;
    }

    public String getShow_pos_collect() {
        return show_pos_collect;
    }
}
