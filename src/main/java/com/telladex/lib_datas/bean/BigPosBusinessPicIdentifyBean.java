/*
 * Maps a CodeDataBean reply whose data holds txtAddress, txtBusiNum and txtMerName. Each is
 * exposed only through a getter, so its value comes from deserialization.
 */
package com.telladex.lib_datas.bean;

public class BigPosBusinessPicIdentifyBean extends CodeDataBean<BigPosBusinessPicIdentifyBean.DataBean> {

    public static class DataBean {
        private String txtAddress;
        private String txtBusiNum;
        private String txtMerName;

        public String getTxtAddress() {
            return txtAddress;
        }

        public String getTxtBusiNum() {
            return txtBusiNum;
        }

        public String getTxtMerName() {
            return txtMerName;
        }
    }
}
