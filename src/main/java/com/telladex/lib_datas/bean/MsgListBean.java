/*
 * Nests a page of notices as data, then pagelist, then entries. Each entry has a title, excerpt,
 * date and link as strings. Nothing in these classes assigns a field, so a reader must null-check
 * getData() and then getPagelist() before looping.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * One page of notices or messages.
 */
public class MsgListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PagelistBean> pagelist;

        public List<PagelistBean> getPagelist() {
            return pagelist;
        }

        public static class PagelistBean {
            private String post_title;
            private String post_excerpt;
            /**
             * post_date is text, so ordering entries by date needs parsing first.
             */
            private String post_date;
            private String post_url;

            public String getPost_title() {
                return post_title;
            }

            public String getPost_excerpt() {
                return post_excerpt;
            }

            public String getPost_date() {
                return post_date;
            }

            public String getPost_url() {
                return post_url;
            }
        }
    }
}
