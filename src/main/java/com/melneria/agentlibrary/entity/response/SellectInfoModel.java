/*
 * Holds a settlement account and its bank as seven strings: account name and number, bank city,
 * name, sub-branch, code and account type. MerSellectInfoRepModel.DataBean extends it.
 * SyncCardInfoListener receives one alongside a full MerSellectInfoRepModel.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** A settlement account taken over from an earlier registration. */
public class SellectInfoModel implements Serializable {
    /**
     * Every field starts as an empty string rather than null, so each getter returns "" until it
     * is filled. Because the class is Serializable and holds only strings, a whole instance can be
     * put into a Bundle or Intent.
     */
    private String settleAccountName = "";
    private String settleAccount = "";
    private String bankCity = "";
    private String bankName = "";
    private String bankSubBranch = "";
    private String bankCode = "";
    private String settleAccountType = "";

    public String getSettleAccountName() {
        return settleAccountName;
    }

    public void setSettleAccountName(String settleAccountName) {
        this.settleAccountName = settleAccountName;
    }

    public String getSettleAccount() {
        return settleAccount;
    }

    public void setSettleAccount(String settleAccount) {
        this.settleAccount = settleAccount;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankSubBranch() {
        return bankSubBranch;
    }

    public void setBankSubBranch(String bankSubBranch) {
        this.bankSubBranch = bankSubBranch;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getSettleAccountType() {
        return settleAccountType;
    }

    public void setSettleAccountType(String settleAccountType) {
        this.settleAccountType = settleAccountType;
    }
}
