package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * One page of the lower-level users (fellows) list.
 */
public class NextUserBean {
    public List<NextUserInnerBean> lists;

    public static class NextUserInnerBean {
        public String time;
        public String uname;
        public String tel;
        public String note;
        public String isslt;
    }
}
