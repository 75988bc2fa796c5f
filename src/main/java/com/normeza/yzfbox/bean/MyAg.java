package com.normeza.yzfbox.bean;

import java.io.Serializable;

/**
 * Serializable record of thirteen string fields, so one instance can go through Java serialization
 * as a single object; every field starts null.
 */
public class MyAg implements Serializable {

    public String cid;
    public String head;
    public String catename;
    public String fandian;
    public String icon;
    public String phone;
    public String name;
    public String regtime;
    public String agent_id;
    public String persent;
    public String create_time;
    public String typename;
    public String val;

}
