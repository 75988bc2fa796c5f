/*
 * A Serializable bean of eleven string fields, each with a plain getter and setter. Getters return
 * the stored value as is, and setters store their argument without checks. Every field starts as
 * an empty string, so a fresh instance never returns null. A setter given null does store null,
 * however, and that getter then returns it.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** The first step of the old flow, kept to fill the form again. */
public class AddMerchantOneModel implements Serializable {
    /**
     * With these defaults, copying a fresh instance into a form's fields gives empty text rather
     * than null.
     */
    private String merchantName = "";
    private String merchantArea = "";
    private String merchantAddress = "";
    private String idcardNo = "";
    /**
     * Kept as a string in whatever form it was set; no date parsing or checking happens here.
     */
    private String idcardExpiryDate = "";
    private String contactInfo = "";
    private String contactPerson = "";
    private String bizLicenseNo = "";
    private String legalRepresent = "";
    /**
     * agentRankName and agentRankNumber are stored independently, and nothing here keeps them in
     * step.
     */
    private String agentRankName = "";
    private String agentRankNumber = "";

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantArea() {
        return merchantArea;
    }

    public void setMerchantArea(String merchantArea) {
        this.merchantArea = merchantArea;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    /**
     * No format check happens on the ID number; any string, including an empty one, is kept.
     */
    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getIdcardExpiryDate() {
        return idcardExpiryDate;
    }

    public void setIdcardExpiryDate(String idcardExpiryDate) {
        this.idcardExpiryDate = idcardExpiryDate;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getBizLicenseNo() {
        return bizLicenseNo;
    }

    public void setBizLicenseNo(String bizLicenseNo) {
        this.bizLicenseNo = bizLicenseNo;
    }

    public String getLegalRepresent() {
        return legalRepresent;
    }

    public void setLegalRepresent(String legalRepresent) {
        this.legalRepresent = legalRepresent;
    }

    public String getAgentRankName() {
        return agentRankName;
    }

    public void setAgentRankName(String agentRankName) {
        this.agentRankName = agentRankName;
    }

    public String getAgentRankNumber() {
        return agentRankNumber;
    }

    public void setAgentRankNumber(String agentRankNumber) {
        this.agentRankNumber = agentRankNumber;
    }
}
