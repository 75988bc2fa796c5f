/*
 * Wraps one server answer whose data combines the settlement fields of SellectInfoModel with
 * identity and contact strings. The code and message come from PublicBaseRepModel, so callers
 * check isOk before they read data.
 */
package com.melneria.agentlibrary.entity.response;

/** What is already registered for an ID card number: the settlement account with it. */
public class MerSellectInfoRepModel extends PublicBaseRepModel {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extends SellectInfoModel, so it carries every settlement field plus the four below, and it
     * can be used wherever a SellectInfoModel is expected.
     */
    public static class DataBean extends SellectInfoModel {
        /**
         * All four start as empty strings, so each getter returns "" rather than null until it is
         * set.
         */
        private String idcardExpiryDate = "";
        private String contactInfo = "";
        private String contactPerson = "";
        private String legalRepresent = "";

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

        public String getLegalRepresent() {
            return legalRepresent;
        }

        public void setLegalRepresent(String legalRepresent) {
            this.legalRepresent = legalRepresent;
        }
    }
}
