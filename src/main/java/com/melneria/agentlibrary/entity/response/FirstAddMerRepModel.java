/*
 * Wraps a business code and message in the shared reply fields of PublicBaseRepModel. Unlike
 * CheckCreditCardRepModel it has no method to test the code, so bizCode is compared by whoever
 * reads it.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** The answer of a save: bizCode "00" is done, else bizMsg says why. */
public class FirstAddMerRepModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields start as empty strings when built by the implicit no-argument constructor.
     */
    public static class DataBean implements Serializable {
        private String bizCode = "";
        private String bizMsg = "";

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
    }
}
