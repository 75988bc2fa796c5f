/*
 * Carries one merchant's stored data inside the shared reply fields of PublicBaseRepModel.
 * DataBean holds twenty strings: merchant id and sub step; settlement bank code, account name,
 * account and type; bank address, name and sub-branch; debit and credit card fee rates and debit
 * card top fee; fixed and mobile machine quantities and types; remark; settle fee and period; and
 * isReturn98. It is Serializable with only String fields, and has only getters and setters, so
 * this class neither checks nor converts any value.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** A merchant of the old two-step flow. */
public class MerDetailRepModel extends PublicBaseRepModel {
    /**
     * Null until setData runs; getData returns that same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String merchantId = "";
        /**
         * Kept as a raw string; the class neither defines its allowed values nor compares it to
         * anything.
         */
        private String subStep = "";
        /**
         * bankCode, bankName and bankSubBranch are independent strings. Setting one neither looks
         * up nor clears the others, so they can disagree if only one is changed.
         */
        private String bankCode = "";
        private String settleAccountName = "";
        private String settleAccount = "";
        private String bankAddress = "";
        private String bankName = "";
        private String bankSubBranch = "";
        /**
         * The fee, machine and settle fields share their names with
         * MerDefaultQueryRepModel.DataBean. The two classes share no supertype, though, so one
         * cannot be used in place of the other.
         */
        private String debitCardFeeRate = "";
        private String debitCardTopFee = "";
        private String creditCardFeeRate = "";
        /**
         * Quantities are strings; Integer.parseInt on the default "" throws NumberFormatException,
         * so a caller must check for empty first.
         */
        private String fixedMachineQuantity = "";
        private String fixedMachineType = "";
        private String mobileMachineQuantity = "";
        private String mobileMachineType = "";
        /**
         * Free text with no length or content check here.
         */
        private String remark = "";
        private String settleAccountType = "";
        private String settleFee = "";
        private String settlePeriod = "";
        /**
         * Same name as the flag in MachineInfoBean and MachinesListString, but here it sits in the
         * merchant data rather than in a machine entry; it stays "" until set.
         */
        private String isReturn98 = "";

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getSubStep() {
            return subStep;
        }

        public void setSubStep(String subStep) {
            this.subStep = subStep;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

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

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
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

        public String getSettleAccountType() {
            return settleAccountType;
        }

        public void setSettleAccountType(String settleAccountType) {
            this.settleAccountType = settleAccountType;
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

        public String getIsReturn98() {
            return isReturn98;
        }

        public void setIsReturn98(String isReturn98) {
            this.isReturn98 = isReturn98;
        }
    }
}
