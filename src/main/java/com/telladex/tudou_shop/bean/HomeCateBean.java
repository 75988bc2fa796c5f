/*
 * Maps string keys to CatesBean categories. Each category has a name, a thumbnail, a parent, a tip
 * and an id, plus a list of child DataBean entries with the same fields. Both levels are
 * Serializable, so a category can be passed along whole with its children.
 */
package com.telladex.tudou_shop.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HomeCateBean extends com.telladex.lib_datas.bean.ResponseBean {
    public HashMap<String, CatesBean> Cates;


    public static class CatesBean implements Serializable {
        public String catename;
        public String thumbnail;
        public String parent;
        public String third_tip;
        public int cate_id;
        public List<DataBean> data;
        /**
         * Defaults to false for each new instance; it is the only field here with an initial
         * value.
         */
        public boolean isChecked = false;

        public static class DataBean implements Serializable {
            public String catename;
            public String thumbnail;
            public String parent;
            public String third_tip;
            public int cate_id;

        }


    }
}
