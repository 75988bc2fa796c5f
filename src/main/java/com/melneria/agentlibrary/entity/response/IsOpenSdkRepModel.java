/*
 * Wraps three status strings, exist, useSDK and subAgentAccountStatus, in the shared reply fields
 * of PublicBaseRepModel. They stay raw strings with no method here to interpret their codes.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** Whether an agent account exists and may use this SDK. */
public class IsOpenSdkRepModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields start as "" rather than null, so calling equals on a field that was never set does
     * not throw.
     */
    public static class DataBean implements Serializable {
        private String exist = "";
        private String useSDK = "";
        private String subAgentAccountStatus = "";

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getUseSDK() {
            return useSDK;
        }

        public void setUseSDK(String useSDK) {
            this.useSDK = useSDK;
        }

        public String getSubAgentAccountStatus() {
            return subAgentAccountStatus;
        }

        public void setSubAgentAccountStatus(String subAgentAccountStatus) {
            this.subAgentAccountStatus = subAgentAccountStatus;
        }
    }
}
