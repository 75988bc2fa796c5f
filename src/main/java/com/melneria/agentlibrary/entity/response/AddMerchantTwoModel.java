/*
 * A Serializable bean of twenty string fields, each starting empty and read and written through
 * plain getters and setters that neither check nor convert values. Fee rates, fees, periods and
 * machine quantities are all strings. Anything numeric must therefore be parsed by the reader, and
 * a fresh instance holds an empty string in those fields rather than zero.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** The second step of the old flow, kept to fill the form again. */
public class AddMerchantTwoModel implements Serializable {
    private String account = "";
    private String merchantName = "";
    private String settleAccountName = "";
    /**
     * If this holds an id from DataSourceHelper.getSettleAccountList, getSettleTypeInfo maps it
     * back to its entry; an unknown value maps to the first entry there.
     */
    private String settleAccountType = "";
    private String settleAccount = "";
    private String bankName = "";
    /**
     * bankCode is stored apart from bankName, so setting one leaves the other unchanged.
     */
    private String bankCode = "";
    private String bankAddress = "";
    private String bankSubBranch = "";
    /**
     * Kept as text exactly as set; a rate such as "0.6" is not parsed, rounded or range-checked
     * here.
     */
    private String debitCardFeeRate = "";
    /**
     * debitCardTopFee is a separate string from the rate and is not compared with it here.
     */
    private String debitCardTopFee = "";
    private String creditCardFeeRate = "";
    private String settleFee = "";
    private String settlePeriod = "";
    /**
     * A string rather than a boolean, so any text can be stored. MachineAdapter reads a field of
     * the same name on MachineInfoBean as on only when it equals "1".
     */
    private String isReturn98 = "";
    /**
     * Fixed and mobile machines each have a quantity and a type, stored as four independent
     * strings; a quantity such as "2" is not checked against anything.
     */
    private String fixedMachineQuantity = "";
    private String fixedMachineType = "";
    private String mobileMachineQuantity = "";
    private String mobileMachineType = "";
    /**
     * remark is free text, with no length limit here.
     */
    private String remark = "";

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getSettleAccountName() {
        return settleAccountName;
    }

    public void setSettleAccountName(String settleAccountName) {
        this.settleAccountName = settleAccountName;
    }

    public String getSettleAccountType() {
        return settleAccountType;
    }

    public void setSettleAccountType(String settleAccountType) {
        this.settleAccountType = settleAccountType;
    }

    public String getSettleAccount() {
        return settleAccount;
    }

    public void setSettleAccount(String settleAccount) {
        this.settleAccount = settleAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getBankSubBranch() {
        return bankSubBranch;
    }

    public void setBankSubBranch(String bankSubBranch) {
        this.bankSubBranch = bankSubBranch;
    }

    public String getDebitCardFeeRate() {
        return debitCardFeeRate;
    }

    public void setDebitCardFeeRate(String debitCardFeeRate) {
        this.debitCardFeeRate = debitCardFeeRate;
    }

    public String getDebitCardTopFee() {
        return debitCardTopFee;
    }

    public void setDebitCardTopFee(String debitCardTopFee) {
        this.debitCardTopFee = debitCardTopFee;
    }

    public String getCreditCardFeeRate() {
        return creditCardFeeRate;
    }

    public void setCreditCardFeeRate(String creditCardFeeRate) {
        this.creditCardFeeRate = creditCardFeeRate;
    }

    public String getSettleFee() {
        return settleFee;
    }

    public void setSettleFee(String settleFee) {
        this.settleFee = settleFee;
    }

    public String getSettlePeriod() {
        return settlePeriod;
    }

    public void setSettlePeriod(String settlePeriod) {
        this.settlePeriod = settlePeriod;
    }

    /**
     * Named after the field, so from Kotlin this getter reads as the property isReturn98.
     */
    public String getIsReturn98() {
        return isReturn98;
    }

    public void setIsReturn98(String isReturn98) {
        this.isReturn98 = isReturn98;
    }

    public String getFixedMachineQuantity() {
        return fixedMachineQuantity;
    }

    public void setFixedMachineQuantity(String fixedMachineQuantity) {
        this.fixedMachineQuantity = fixedMachineQuantity;
    }

    public String getFixedMachineType() {
        return fixedMachineType;
    }

    public void setFixedMachineType(String fixedMachineType) {
        this.fixedMachineType = fixedMachineType;
    }

    public String getMobileMachineQuantity() {
        return mobileMachineQuantity;
    }

    public void setMobileMachineQuantity(String mobileMachineQuantity) {
        this.mobileMachineQuantity = mobileMachineQuantity;
    }

    public String getMobileMachineType() {
        return mobileMachineType;
    }

    public void setMobileMachineType(String mobileMachineType) {
        this.mobileMachineType = mobileMachineType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
