/*
 * Carries the outcome of an identity card check and a face check in one flat object of String
 * fields. These cover request tokens, the card holder's details, stored images, and matching
 * groups of values for the card's front and back. Numbers, dates and flags all arrive as text and
 * are parsed, if at all, by the reader. Each field has a getter, and every field except portrait
 * also has a setter, so code can fill or change the object after it is built.
 */
package com.telladex.lib_datas.bean;

/**
 * Result of an ID-card and face check: what Living/Idcard and Living/Realv3 send.
 */
public class IcFaceInfoBean {
    /**
     * cardBizToken and bizNo are strings that this class only stores and returns.
     */
    private String cardBizToken;
    private String bizNo;
    /**
     * living is text rather than a boolean, so a check on it compares strings.
     */
    private String living;
    private String name;
    private String gender;
    private String nationality;
    /**
     * Birth year, month and day are three separate strings, and no date is built from them here; a
     * reader who wants a date joins and parses them.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * Kept as a string, so any leading zeros or letters in the value stay as sent.
     */
    private String idcardNumber;
    private String address;
    /**
     * The validity range is two strings; this class checks neither their format nor the order of
     * start and end.
     */
    private String validDateStart;
    private String validDateEnd;
    private String issuedBy;
    /**
     * portrait has a getter but no setter, so only deserialization can give it a value.
     */
    private String portrait;
    /**
     * The three image fields are stored as received; this class does not decode or load them.
     */
    private String imageFrontside;
    private String imageBackside;
    private String imagePortrait;
    /**
     * The six front fields match the six back fields by suffix: Edited, IdPhoto, PhoneCopy,
     * Screen, TemporaryIdPhoto and IdPhotoThreshol.
     */
    private String frontEdited;
    private String frontIdPhoto;
    private String frontPhoneCopy;
    private String frontScreen;
    private String frontTemporaryIdPhoto;
    /**
     * Stored as text like the fields beside it; a numeric use must parse it and must handle a null
     * or empty value on its own.
     */
    private String frontIdPhotoThreshol;
    /**
     * Back-side counterparts of the front group above, in the same order.
     */
    private String backEdited;
    private String backIdPhoto;
    private String backPhoneCopy;
    private String backScreen;
    private String backTemporaryIdPhoto;
    private String backIdPhotoThreshol;

    /**
     * Getters return the stored reference directly, which is null until a value is set.
     */
    public String getCardBizToken() {
        return cardBizToken;
    }

    public void setCardBizToken(String cardBizToken) {
        this.cardBizToken = cardBizToken;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public void setIdcardNumber(String idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValidDateStart() {
        return validDateStart;
    }

    public void setValidDateStart(String validDateStart) {
        this.validDateStart = validDateStart;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getImageFrontside() {
        return imageFrontside;
    }

    /**
     * Setters overwrite a field without checks, so null or empty values are accepted.
     */
    public void setImageFrontside(String imageFrontside) {
        this.imageFrontside = imageFrontside;
    }

    public String getImageBackside() {
        return imageBackside;
    }

    public void setImageBackside(String imageBackside) {
        this.imageBackside = imageBackside;
    }

    public String getImagePortrait() {
        return imagePortrait;
    }

    public void setImagePortrait(String imagePortrait) {
        this.imagePortrait = imagePortrait;
    }

    public String getFrontEdited() {
        return frontEdited;
    }

    public void setFrontEdited(String frontEdited) {
        this.frontEdited = frontEdited;
    }

    public String getFrontIdPhoto() {
        return frontIdPhoto;
    }

    public void setFrontIdPhoto(String frontIdPhoto) {
        this.frontIdPhoto = frontIdPhoto;
    }

    public String getFrontPhoneCopy() {
        return frontPhoneCopy;
    }

    public void setFrontPhoneCopy(String frontPhoneCopy) {
        this.frontPhoneCopy = frontPhoneCopy;
    }

    public String getFrontScreen() {
        return frontScreen;
    }

    public void setFrontScreen(String frontScreen) {
        this.frontScreen = frontScreen;
    }

    public String getFrontTemporaryIdPhoto() {
        return frontTemporaryIdPhoto;
    }

    public void setFrontTemporaryIdPhoto(String frontTemporaryIdPhoto) {
        this.frontTemporaryIdPhoto = frontTemporaryIdPhoto;
    }

    public String getFrontIdPhotoThreshol() {
        return frontIdPhotoThreshol;
    }

    public void setFrontIdPhotoThreshol(String frontIdPhotoThreshol) {
        this.frontIdPhotoThreshol = frontIdPhotoThreshol;
    }

    public String getBackEdited() {
        return backEdited;
    }

    public void setBackEdited(String backEdited) {
        this.backEdited = backEdited;
    }

    public String getBackIdPhoto() {
        return backIdPhoto;
    }

    public void setBackIdPhoto(String backIdPhoto) {
        this.backIdPhoto = backIdPhoto;
    }

    public String getBackPhoneCopy() {
        return backPhoneCopy;
    }

    public void setBackPhoneCopy(String backPhoneCopy) {
        this.backPhoneCopy = backPhoneCopy;
    }

    public String getBackScreen() {
        return backScreen;
    }

    public void setBackScreen(String backScreen) {
        this.backScreen = backScreen;
    }

    public String getBackTemporaryIdPhoto() {
        return backTemporaryIdPhoto;
    }

    public void setBackTemporaryIdPhoto(String backTemporaryIdPhoto) {
        this.backTemporaryIdPhoto = backTemporaryIdPhoto;
    }

    public String getBackIdPhotoThreshol() {
        return backIdPhotoThreshol;
    }

    public void setBackIdPhotoThreshol(String backIdPhotoThreshol) {
        this.backIdPhotoThreshol = backIdPhotoThreshol;
    }
}
