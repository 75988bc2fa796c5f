/*
 * Maps a reply whose data object holds a list of entries. Each entry is a set of strings such as
 * merchantname, addtime, statusval, color, url, serialNo and mercode. Every field has a getter
 * only, so values come from deserialization. Each nested getter can return null when that level is
 * missing from the reply.
 */
package com.telladex.lib_datas.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FBigPosBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One list entry. Every field is a string, including addtime and color, so any parsing of
         * them is left to the reader.
         */
        public static class ListBean {
            /**
             * The JSON key status is read into statusX through Gson's SerializedName, so the field
             * can be renamed as long as the annotation stays.
             */
            @SerializedName("status")
            private String statusX;
            private String merchantname;
            private String note;
            private String addtime;
            private String statusval;
            private String color;
            private String url;
            private String catename;
            private String serialNo;
            private String cid;
            private String agentaccount;
            private String mercode;
            private String catekey;

            public String getStatusX() {
                return statusX;
            }

            public String getMerchantname() {
                return merchantname;
            }

            public String getNote() {
                return note;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getStatusval() {
                return statusval;
            }

            public String getColor() {
                return color;
            }

            public String getUrl() {
                return url;
            }

            public String getCatename() {
                return catename;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getCid() {
                return cid;
            }

            public String getAgentaccount() {
                return agentaccount;
            }

            public String getMercode() {
                return mercode;
            }

            public String getCatekey() {
                return catekey;
            }
        }
    }
}
