/*
 * Holds one entry's ids, names, time, counts and idcard as strings, plus a list of DoData views.
 */
package com.telladex.module_my_profit.bean;

import com.telladex.lib_net.DoData;

import java.util.ArrayList;

public class DetailAg {

    public String cid;
    public String cnname;
    public String creattime;
    public String sonCount;
    public String isslt;
    public String agentname;
    public String idcard;
    public ArrayList<DoData> views;
}
