/*
 * Maps a CodeDataBean reply whose data carries five strings: txtLegalIDCard, tbContactor,
 * txtLegalName, txtMerAccountName and imgid. Each field has a getter and no setter, so its value
 * comes from deserialization and is only read afterward.
 */
package com.telladex.lib_datas.bean;

public class BigPosIdCardFrontIdentifyBean extends CodeDataBean<BigPosIdCardFrontIdentifyBean.DataBean> {

    public static class DataBean {
        private String txtLegalIDCard;
        private String tbContactor;
        private String txtLegalName;
        private String txtMerAccountName;
        private String imgid;

        public String getTxtLegalIDCard() {
            return txtLegalIDCard;
        }

        public String getTbContactor() {
            return tbContactor;
        }

        public String getTxtLegalName() {
            return txtLegalName;
        }

        public String getTxtMerAccountName() {
            return txtMerAccountName;
        }

        public String getImgid() {
            return imgid;
        }
    }
}
