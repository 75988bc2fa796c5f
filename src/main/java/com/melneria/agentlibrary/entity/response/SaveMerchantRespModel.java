/*
 * Answers a save of merchant base info, carrying the merchant's code and id inside data.
 * MerchantManagerImpl's saveMerchantBaseInfo and saveVirMerchantBaseInfo both return it, and both
 * strings start empty until set.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** A saved merchant: its code and id. */
public class SaveMerchantRespModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String merchantCode = "";
        private String merchantId = "";

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}
