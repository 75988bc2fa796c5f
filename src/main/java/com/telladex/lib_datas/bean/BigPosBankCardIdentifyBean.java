/*
 * Maps a CodeDataBean reply whose data holds the two strings outbank and jsBankCode, each readable
 * through a getter only.
 */
package com.telladex.lib_datas.bean;

public class BigPosBankCardIdentifyBean extends CodeDataBean<BigPosBankCardIdentifyBean.DataBean> {

    public static class DataBean {
        private String outbank;
        private String jsBankCode;

        public String getOutbank() {
            return outbank;
        }

        public String getJsBankCode() {
            return jsBankCode;
        }
    }
}
