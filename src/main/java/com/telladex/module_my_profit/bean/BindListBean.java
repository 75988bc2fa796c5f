/*
 * Holds one list of bound entries plus pagenum and relation strings. Each entry carries ids,
 * times, names and a status, all as strings.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class BindListBean {

    public List<ListBean> list;
    public String pagenum;
    public String relation;

    public static class ListBean {
        public String cid;
        public String addtime;
        public String uptime;
        public String mno;
        public String cnname;
        public String agentid;

        public String status;
    }
}
