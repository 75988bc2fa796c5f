package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * One page of service entries (Notice/GetService): an image and the page it opens.
 */
public class ServiceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PagelistBean> list;

        public List<PagelistBean> getList() {
            return list;
        }

        public static class PagelistBean {
            private String imgsrc;
            private String url;

            public String getImgsrc() {
                return imgsrc;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
