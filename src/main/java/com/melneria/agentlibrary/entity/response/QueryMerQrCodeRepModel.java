/*
 * Wraps a merchant's QR code string inside data. data starts null, and the qrcode string starts
 * empty until it is set.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** A merchant's QR code. */
public class QueryMerQrCodeRepModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String qrcode = "";

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
