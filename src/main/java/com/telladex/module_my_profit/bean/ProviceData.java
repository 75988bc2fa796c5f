/*
 * Three-level tree of name, code, type and parentcode nodes: each top node holds a district list,
 * and each of those entries holds its own list of Dis leaves.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class ProviceData {

    public String name;
    public String code;
    public String type;
    public String parentcode;
    public List<DistrictBean> district;


    public static class DistrictBean {
        public String name;
        public String code;
        public String type;
        public String parentcode;
        /**
         * Starts null. Dis has no list of its own, so the tree stops at three levels.
         */
        public List<Dis> district;

        public static class Dis
        {
            public String name;
            public String code;
            public String type;
            public String parentcode;
        }
    }
}
