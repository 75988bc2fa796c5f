/*
 * Holds an agentid and five count values, each stored as text.
 */
package com.telladex.module_my_profit.bean;

public class MachineUseData {



    public String agentid;
    public String nmcount;
    public String todayactcount;
    public String n1mcount;
    public String yesactcount;
    public String n2mcount;
}
