/*
 * Holds the rates a merchant is charged, one string per payment channel: debit card rate and debit
 * amount, credit card rate, two UnionPay scan rates, and Alipay and WeChat rates. Every value
 * starts as an empty string and is stored as given, with no parsing, range check or unit
 * conversion. A caller that needs a number must parse it and handle "" itself.
 */
package com.melneria.agentlibrary.entity.response;

/** The fees a merchant pays. */
public class FeeContent {
    private String debitcardRate = "";
    /**
     * Kept apart from debitcardRate; the class neither ties the two together nor computes one from
     * the other.
     */
    private String debitAmount = "";
    private String creditcardRate = "";
    private String unionPayScanUpRate = "";
    private String unionPayScanRate = "";
    private String aliPayRate = "";
    private String wechatRate = "";

    public String getDebitcardRate() {
        return debitcardRate;
    }

    public void setDebitcardRate(String debitcardRate) {
        this.debitcardRate = debitcardRate;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getCreditcardRate() {
        return creditcardRate;
    }

    public void setCreditcardRate(String creditcardRate) {
        this.creditcardRate = creditcardRate;
    }

    public String getUnionPayScanUpRate() {
        return unionPayScanUpRate;
    }

    public void setUnionPayScanUpRate(String unionPayScanUpRate) {
        this.unionPayScanUpRate = unionPayScanUpRate;
    }

    public String getUnionPayScanRate() {
        return unionPayScanRate;
    }

    public void setUnionPayScanRate(String unionPayScanRate) {
        this.unionPayScanRate = unionPayScanRate;
    }

    public String getAliPayRate() {
        return aliPayRate;
    }

    public void setAliPayRate(String aliPayRate) {
        this.aliPayRate = aliPayRate;
    }

    public String getWechatRate() {
        return wechatRate;
    }

    public void setWechatRate(String wechatRate) {
        this.wechatRate = wechatRate;
    }
}
