/*
 * Carries a profit summary response as public fields, mostly strings, with DoData blocks for self,
 * ally, image and agent and a nested level block; nothing here validates or converts the values.
 */
package com.telladex.module_profit.net;

import com.telladex.lib_net.DoData;

public class SHouyiData {
    public String newallysum;
    public String allysum;
    public DoData self_do;
    public DoData ally_do;
    public DoData img_do;
    public DoData agent_do;
    public LevelBean level;
    public String histotal;
    public String self_tip;
    public String self_sy;
    public String agent_tip;
    public String self_trans;
    public String agent_trans;
    public String ally_tip;
    public String ally_sy;
    public String ally_trans;
    public String agent_sy;
    public String uptime;
    /**
     * Starts at 0 unless something sets it.
     */
    public int isagent = 0;

    public static class LevelBean {
        public String level;
        public String tip;
        public String endlevel;
        public Integer now_baifenbi;
        public Integer must_baifenbi;
        public String levelname;
    }

}
