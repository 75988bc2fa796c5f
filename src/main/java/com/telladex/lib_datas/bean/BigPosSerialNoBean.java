/*
 * Maps a CodeDataBean reply whose data holds one serialNo string, read through getSerialNo.
 */
package com.telladex.lib_datas.bean;

public class BigPosSerialNoBean extends CodeDataBean<BigPosSerialNoBean.DataBean> {

    public static class DataBean {
        private String serialNo;

        public String getSerialNo() {
            return serialNo;
        }
    }
}
