/*
 * Holds the decoded reply of a merchant-details query. At the top are a return code and message,
 * then a DataBean of status strings, and inside that a MerchantDetailBean of flat string fields.
 * Every field is a String, so values that look numeric, such as fee rates and machine quantities,
 * stay as text and any parsing falls to whoever reads the object. Most fields start as the empty
 * string, so an unset value reads as "" rather than null; data, merchantDetail and
 * subAgentAccountStatus have no initializer and start as null. All three classes implement
 * Serializable, so an instance can travel whole in an Intent extra or Bundle.
 */
package com.melneria.agentlibrary.entity.response;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 查询商户详细信息返回实体
 */
public class QueryDetailsRepModel implements Serializable {

    /**
     * Starts as "" so isOk() reads false until a code is set.
     */
    private String returnCode = "";
    /**
     * Empty rather than null by default, so it can be shown without a null check unless a caller
     * explicitly sets null.
     */
    private String returnMsg = "";
    /**
     * No initializer, so this stays null until set; getData() can therefore return null even when
     * isOk() is true, and callers should null-check it before reading nested fields.
     */
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Accepts null; isOk() then returns false instead of throwing, because TextUtils.equals
     * tolerates null arguments.
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * True only when the code is exactly "00": TextUtils.equals is null-safe and case-sensitive,
     * so "00" gives true while null, "", "0" or " 00" all give false.
     */
    public boolean isOk() {
        return TextUtils.equals("00", returnCode);
    }

    /**
     * Payload of the reply. Its String fields other than subAgentAccountStatus default to "", and
     * merchantDetail defaults to null.
     */
    public static class DataBean implements Serializable {

        private String exist = "";
        private String approveStatus = "";
        private String useSDK = "";
        /**
         * Unlike the sibling strings above, this one has no initializer, so it reads null rather
         * than "" when never set.
         */
        private String subAgentAccountStatus;
        /**
         * Null until set, so callers must check it before reading any merchant field.
         */
        private MerchantDetailBean merchantDetail;

        public String getSubAgentAccountStatus() {
            return subAgentAccountStatus;
        }

        public void setSubAgentAccountStatus(String subAgentAccountStatus) {
            this.subAgentAccountStatus = subAgentAccountStatus;
        }

        public String getExist() {
            return exist;
        }

        /**
         * No check is made on the value; any string, including null, replaces the "" default, and
         * the setters below behave the same way.
         */
        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getUseSDK() {
            return useSDK;
        }

        public void setUseSDK(String useSDK) {
            this.useSDK = useSDK;
        }

        public MerchantDetailBean getMerchantDetail() {
            return merchantDetail;
        }

        public void setMerchantDetail(MerchantDetailBean merchantDetail) {
            this.merchantDetail = merchantDetail;
        }

        /**
         * Flat record of merchant fields, all Strings defaulting to "". A reader gets "" for any
         * field never set, and nothing here validates, trims or converts values.
         */
        public static class MerchantDetailBean implements Serializable {

            private String settleFee = "";
            private String settlePeriod = "";
            private String realMerchant = "";
            private String merchantArea = "";
            private String contactInfo = "";
            private String legalRepresent = "";
            private String bizCode = "";
            private String projectType = "";
            private String contactPerson = "";
            private String bankName = "";
            private String remark = "";
            private String subStep = "";
            private String merchantName = "";
            private String mobileMachineType = "";
            private String settleAccountType = "";
            private String merchantId = "";
            private String bizMsg = "";
            private String hasBizLicense = "";
            private String bankSubBranch = "";
            /**
             * Fee rates and fees are kept as text, so any arithmetic requires the caller to parse
             * them and to handle "" as well as malformed input first.
             */
            private String debitCardFeeRate = "";
            private String merchantType = "";
            private String fixedMachineType = "";
            private String bankCode = "";
            private String merchantCode = "";
            /**
             * Held as a single String, not a collection; this class applies no splitting or
             * decoding to it.
             */
            private String images = "";
            /**
             * Quantities are strings too, and Integer.parseInt("") throws NumberFormatException,
             * so test for empty before converting; the same applies to mobileMachineQuantity.
             */
            private String fixedMachineQuantity = "";
            private String settleAccountName = "";
            private String creditCardFeeRate = "";
            private String bankAddress = "";
            private String bizLicenseNo = "";
            private String posTerminals = "";
            private String debitCardTopFee = "";
            private String isReturn98 = "";
            private String merchantAddress = "";
            private String settleAccount = "";
            private String mobileMachineQuantity = "";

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

            public String getRealMerchant() {
                return realMerchant;
            }

            public void setRealMerchant(String realMerchant) {
                this.realMerchant = realMerchant;
            }

            public String getMerchantArea() {
                return merchantArea;
            }

            public void setMerchantArea(String merchantArea) {
                this.merchantArea = merchantArea;
            }

            public String getContactInfo() {
                return contactInfo;
            }

            public void setContactInfo(String contactInfo) {
                this.contactInfo = contactInfo;
            }

            public String getLegalRepresent() {
                return legalRepresent;
            }

            public void setLegalRepresent(String legalRepresent) {
                this.legalRepresent = legalRepresent;
            }

            public String getBizCode() {
                return bizCode;
            }

            public void setBizCode(String bizCode) {
                this.bizCode = bizCode;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSubStep() {
                return subStep;
            }

            public void setSubStep(String subStep) {
                this.subStep = subStep;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getMobileMachineType() {
                return mobileMachineType;
            }

            public void setMobileMachineType(String mobileMachineType) {
                this.mobileMachineType = mobileMachineType;
            }

            public String getSettleAccountType() {
                return settleAccountType;
            }

            public void setSettleAccountType(String settleAccountType) {
                this.settleAccountType = settleAccountType;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public String getBizMsg() {
                return bizMsg;
            }

            public void setBizMsg(String bizMsg) {
                this.bizMsg = bizMsg;
            }

            public String getHasBizLicense() {
                return hasBizLicense;
            }

            public void setHasBizLicense(String hasBizLicense) {
                this.hasBizLicense = hasBizLicense;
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

            public String getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(String merchantType) {
                this.merchantType = merchantType;
            }

            public String getFixedMachineType() {
                return fixedMachineType;
            }

            public void setFixedMachineType(String fixedMachineType) {
                this.fixedMachineType = fixedMachineType;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getMerchantCode() {
                return merchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getFixedMachineQuantity() {
                return fixedMachineQuantity;
            }

            public void setFixedMachineQuantity(String fixedMachineQuantity) {
                this.fixedMachineQuantity = fixedMachineQuantity;
            }

            public String getSettleAccountName() {
                return settleAccountName;
            }

            public void setSettleAccountName(String settleAccountName) {
                this.settleAccountName = settleAccountName;
            }

            public String getCreditCardFeeRate() {
                return creditCardFeeRate;
            }

            public void setCreditCardFeeRate(String creditCardFeeRate) {
                this.creditCardFeeRate = creditCardFeeRate;
            }

            public String getBankAddress() {
                return bankAddress;
            }

            public void setBankAddress(String bankAddress) {
                this.bankAddress = bankAddress;
            }

            public String getBizLicenseNo() {
                return bizLicenseNo;
            }

            public void setBizLicenseNo(String bizLicenseNo) {
                this.bizLicenseNo = bizLicenseNo;
            }

            public String getPosTerminals() {
                return posTerminals;
            }

            public void setPosTerminals(String posTerminals) {
                this.posTerminals = posTerminals;
            }

            public String getDebitCardTopFee() {
                return debitCardTopFee;
            }

            public void setDebitCardTopFee(String debitCardTopFee) {
                this.debitCardTopFee = debitCardTopFee;
            }

            public String getIsReturn98() {
                return isReturn98;
            }

            public void setIsReturn98(String isReturn98) {
                this.isReturn98 = isReturn98;
            }

            public String getMerchantAddress() {
                return merchantAddress;
            }

            public void setMerchantAddress(String merchantAddress) {
                this.merchantAddress = merchantAddress;
            }

            public String getSettleAccount() {
                return settleAccount;
            }

            public void setSettleAccount(String settleAccount) {
                this.settleAccount = settleAccount;
            }

            public String getMobileMachineQuantity() {
                return mobileMachineQuantity;
            }

            public void setMobileMachineQuantity(String mobileMachineQuantity) {
                this.mobileMachineQuantity = mobileMachineQuantity;
            }
        }
    }
}
