/*
 * Maps a CodeDataBean reply whose data holds tbLegalIDCardSDate and tbLegalIDCardEDate as plain
 * strings; no date parsing happens in this class.
 */
package com.telladex.lib_datas.bean;

public class BigPosIdCardBackIdentifyBean extends CodeDataBean<BigPosIdCardBackIdentifyBean.DataBean> {

    public static class DataBean {
        private String tbLegalIDCardSDate;
        private String tbLegalIDCardEDate;

        public String getTbLegalIDCardSDate() {
            return tbLegalIDCardSDate;
        }

        public String getTbLegalIDCardEDate() {
            return tbLegalIDCardEDate;
        }
    }
}
