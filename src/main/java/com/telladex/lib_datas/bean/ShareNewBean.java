package com.telladex.lib_datas.bean;

/**
 * Holds one share card, with title, desc, img and url strings reached through getList(). getList()
 * returns a single ListBean, not a collection, and returns null until the object is filled from
 * outside.
 */
public class ShareNewBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String desc;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
