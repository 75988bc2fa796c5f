/*
 * Maps a reply with three parts. list is a set of slides, each with a picture and a link. minimenu
 * holds menu entries with name, icon, type, URL and share fields. version is a flag with two URLs.
 * Every field has a getter only, so values come from deserialization, and any part absent from the
 * reply stays null.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

public class HomeTopAndMenuBean {
    private List<ListBean> list;
    private List<MinimenuBean> minimenu;
    private VersionBean version;

    public List<ListBean> getList() {
        return list;
    }

    public List<MinimenuBean> getMinimenu() {
        return minimenu;
    }

    public VersionBean getVersion() {
        return version;
    }

    public static class ListBean {
        private String slide_pic;
        private String slide_url;

        public String getSlide_pic() {
            return slide_pic;
        }

        public String getSlide_url() {
            return slide_url;
        }
    }

    /**
     * type is a plain string, and nothing here ties it to h5url or url.
     */
    public static class MinimenuBean {
        private String name;
        private String icon;
        private String type;
        private String h5url;
        private String title;
        private String keywords;
        private String sharelogo;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }

        public String getH5url() {
            return h5url;
        }

        public String getTitle() {
            return title;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getSharelogo() {
            return sharelogo;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class VersionBean {
        /**
         * isupdate is read through isIsupdate, the name a getter gets when the field itself starts
         * with is.
         */
        private boolean isupdate;
        private String imgurl;
        private String upurl;

        public boolean isIsupdate() {
            return isupdate;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getUpurl() {
            return upurl;
        }
    }
}
