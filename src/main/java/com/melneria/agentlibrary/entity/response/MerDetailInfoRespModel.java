/*
 * Carries one merchant's details inside the shared reply fields of PublicBaseRepModel.
 * MerDetailInfoModel holds the merchant's name, settlement account holder, names and id card
 * numbers under legalRepresent and legalPerson, bank account and its reserved phone, addresses,
 * settlement period, grade, account type, licence number, mcc and occupation, plus two lists.
 * MachinesBean entries each pair a card id with a machine id, and QrcodeInfoBean entries each hold
 * one QR code string. All three classes are Serializable and hold only strings and lists.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;
import java.util.List;

/** A merchant of the onboarding flow with its machines and QR codes. */
public class MerDetailInfoRespModel extends PublicBaseRepModel {
    /**
     * Null until setData runs; the getter hands back the same object, so edits made through it
     * change this reply.
     */
    private MerDetailInfoModel data;

    public MerDetailInfoModel getData() {
        return data;
    }

    public void setData(MerDetailInfoModel data) {
        this.data = data;
    }

    public static class MerDetailInfoModel implements Serializable {
        private String merchantName = "";
        private String settleAccountName = "";
        private String legalRepresentName = "";
        /**
         * legalPerson and legalRepresentName are separate fields, as are legalPersonIdCard and
         * legalRepresentIdcardNo; nothing here copies one into the other, so each pair can hold
         * different values.
         */
        private String legalPerson = "";
        private String legalPersonIdCard = "";
        /**
         * Held as a string, which keeps any leading zeros of the account number.
         */
        private String bankAccount = "";
        private String bankReservePhoneNumber = "";
        private String legalRepresentIdcardNo = "";
        private String merchantAddress = "";
        private String merchantDetailAddress = "";
        private String settlePeriod = "";
        private String merchantGrade = "";
        private String settleAccountType = "";
        private String bizLicenseNo = "";
        private String mcc = "";
        private String occupation = "";
        /**
         * Both lists are null until their setters run, unlike the string fields, which start as
         * "". A caller looping over machines or qrcodeInfo must check for null first.
         */
        private List<MachinesBean> machines;
        private List<QrcodeInfoBean> qrcodeInfo;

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

        public String getLegalRepresentName() {
            return legalRepresentName;
        }

        public void setLegalRepresentName(String legalRepresentName) {
            this.legalRepresentName = legalRepresentName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLegalPersonIdCard() {
            return legalPersonIdCard;
        }

        public void setLegalPersonIdCard(String legalPersonIdCard) {
            this.legalPersonIdCard = legalPersonIdCard;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankReservePhoneNumber() {
            return bankReservePhoneNumber;
        }

        public void setBankReservePhoneNumber(String bankReservePhoneNumber) {
            this.bankReservePhoneNumber = bankReservePhoneNumber;
        }

        public String getLegalRepresentIdcardNo() {
            return legalRepresentIdcardNo;
        }

        public void setLegalRepresentIdcardNo(String legalRepresentIdcardNo) {
            this.legalRepresentIdcardNo = legalRepresentIdcardNo;
        }

        public String getMerchantAddress() {
            return merchantAddress;
        }

        public void setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
        }

        public String getMerchantDetailAddress() {
            return merchantDetailAddress;
        }

        public void setMerchantDetailAddress(String merchantDetailAddress) {
            this.merchantDetailAddress = merchantDetailAddress;
        }

        public String getSettlePeriod() {
            return settlePeriod;
        }

        public void setSettlePeriod(String settlePeriod) {
            this.settlePeriod = settlePeriod;
        }

        public String getMerchantGrade() {
            return merchantGrade;
        }

        public void setMerchantGrade(String merchantGrade) {
            this.merchantGrade = merchantGrade;
        }

        public String getSettleAccountType() {
            return settleAccountType;
        }

        public void setSettleAccountType(String settleAccountType) {
            this.settleAccountType = settleAccountType;
        }

        public String getBizLicenseNo() {
            return bizLicenseNo;
        }

        public void setBizLicenseNo(String bizLicenseNo) {
            this.bizLicenseNo = bizLicenseNo;
        }

        public String getMcc() {
            return mcc;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public List<MachinesBean> getMachines() {
            return machines;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list show
         * here.
         */
        public void setMachines(List<MachinesBean> machines) {
            this.machines = machines;
        }

        public List<QrcodeInfoBean> getQrcodeInfo() {
            return qrcodeInfo;
        }

        public void setQrcodeInfo(List<QrcodeInfoBean> qrcodeInfo) {
            this.qrcodeInfo = qrcodeInfo;
        }
    }

    /**
     * Declared beside MerDetailInfoModel rather than inside it, so it is named
     * MerDetailInfoRespModel.MachinesBean.
     */
    public static class MachinesBean implements Serializable {
        private String cardId = "";
        private String machineId = "";

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getMachineId() {
            return machineId;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }
    }

    /**
     * One QR code per entry, stored as the raw string with no format check; a List keeps the
     * entries in the order given.
     */
    public static class QrcodeInfoBean implements Serializable {
        private String qrcode = "";

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
