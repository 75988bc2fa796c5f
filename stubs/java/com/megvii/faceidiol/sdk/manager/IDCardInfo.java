// Stand-in for the Megvii FaceID ID-card SDK (com.megvii.faceidiol): only the members this app calls; plain data holder.
package com.megvii.faceidiol.sdk.manager;

public class IDCardInfo {
    public IDCardItem name, idcardNumber, gender, nationality, address, birthYear, birthMonth, birthDay, validDateStart, validDateEnd, issuedBy;
    public byte[] imageFrontside, imagePortrait, imageBackside;
    public LegalityStruct frontsideLegality, backsideLegality;

    public IDCardItem getName() {
        return name;
    }

    public IDCardItem getIdcardNumber() {
        return idcardNumber;
    }

    public IDCardItem getGender() {
        return gender;
    }

    public IDCardItem getNationality() {
        return nationality;
    }

    public IDCardItem getAddress() {
        return address;
    }

    public IDCardItem getBirthYear() {
        return birthYear;
    }

    public IDCardItem getBirthMonth() {
        return birthMonth;
    }

    public IDCardItem getBirthDay() {
        return birthDay;
    }

    public IDCardItem getValidDateStart() {
        return validDateStart;
    }

    public IDCardItem getValidDateEnd() {
        return validDateEnd;
    }

    public IDCardItem getIssuedBy() {
        return issuedBy;
    }

    public byte[] getImageFrontside() {
        return imageFrontside;
    }

    public byte[] getImagePortrait() {
        return imagePortrait;
    }

    public byte[] getImageBackside() {
        return imageBackside;
    }

    public LegalityStruct getFrontsideLegality() {
        return frontsideLegality;
    }

    public LegalityStruct getBacksideLegality() {
        return backsideLegality;
    }
}
