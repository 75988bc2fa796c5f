/*
 * Maps a reply with code, msg and a data object holding bizno, sign and uuid. The data object and
 * its bizno and sign can be replaced after parsing through their setters.
 */
package com.telladex.lib_datas.bean;

/**
 * Reply of Living/Sign: code "01" lets the face check start, "02" carries a message to show.
 */
public class FaceSignBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * bizno and sign each have a getter and a setter, while uuid has only a setter.
     */
    public static class DataBean {
        private String bizno;
        private String sign;
        private String uuid;

        public String getBizno() {
            return bizno;
        }

        public void setBizno(String bizno) {
            this.bizno = bizno;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setuuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
