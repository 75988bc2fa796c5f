/*
 * userId is a boxed Integer and balance a boxed Double, so both read null when unset, and unboxing
 * them into int or double then throws NullPointerException. userinfo nests avatarUrl and nickName.
 */
package com.normeza.yzfbox.bean;

public class UserInfo {

    public Integer userId;
    public String cid;
    public String level_icon;
    public String realliving;
    public String token;

    public UserinfoBean userinfo;

    public String realname;
    public String have_transpwd;
    public String has_phone;
    public String realbank;
    public String has_uinfo;
    public String have_pid;
    public String recode;
    public Double balance;
    public String level;
    public String filter_phone;

    public static class UserinfoBean {
        public String avatarUrl;
        public String nickName;
    }
}
