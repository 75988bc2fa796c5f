/*
 * Plain holder of what the SDK reports back: merchant name and code, status, message, account, a
 * step progress string and a free-form other field. AddMerchantListener and ModifyMerchantListener
 * receive it. It does not extend PublicBaseRepModel, so isOk does not apply and success is read
 * from status.
 */
package com.melneria.agentlibrary.entity.response;

/** What the SDK tells the host app: status "0" success, "1" failure. */
public class SdkResponseModel {
    private String merchantName = "";
    private String merchantCode = "";
    /**
     * Compared as text, so callers check for the string "0" rather than a number.
     */
    private String status = "";
    private String other = "";
    private String returnMsg = "";
    private String account = "";
    /**
     * Progess is spelled this way in the field, getter and setter alike, and callers must use that
     * spelling.
     */
    private String merchantStepProgess = "";

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMerchantStepProgess() {
        return merchantStepProgess;
    }

    public void setMerchantStepProgess(String merchantStepProgess) {
        this.merchantStepProgess = merchantStepProgess;
    }
}
