/*
 * Carries the result of a credit card check (a business code, a message and a certificate id)
 * inside the shared reply fields of PublicBaseRepModel. Both test methods read only bizCode.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** The credit card check. */
public class CheckCreditCardRepModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String bizCode = "";
        private String bizMsg = "";
        private String certificateId = "";

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public String getBizMsg() {
            return bizMsg;
        }

        public void setBizMsg(String bizMsg) {
            this.bizMsg = bizMsg;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(String certificateId) {
            this.certificateId = certificateId;
        }

        /**
         * True only for the exact code "00". A null or any other code, such as "01", gives false,
         * and "01" instead makes needCheckCreditCard true.
         */
        public boolean isOk() {
            return "00".equals(bizCode);
        }

        /** The card is a debit card: a credit card must be bound first. */
        public boolean needCheckCreditCard() {
            return "01".equals(bizCode);
        }
    }
}
