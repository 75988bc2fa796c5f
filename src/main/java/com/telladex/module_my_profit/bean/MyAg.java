/*
 * Holds one entry's ids, names, icons, phone and times as strings. It is Serializable, so a MyAg
 * can be passed whole through Java serialization.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;

public class MyAg implements Serializable{



    public String cid;
    public String head;
    public String name;
    public String agent_id;
    public String icon;
    public String catename;
    public String persent;
    public String create_time;
    public String typename;
    public String val;
    public String fandian;
    public String phone;

    public String regtime;
}
