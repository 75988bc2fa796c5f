// Stand-in for the Megvii FaceID ID-card SDK (com.megvii.faceidiol): only the members this app calls; plain data holder.
package com.megvii.faceidiol.sdk.manager;

public class LegalityStruct {
    public float idPhoto, idPhotoThreshold, temporaryIdPhoto, edited, phoneCopy, screen;

    public float getIdPhoto() {
        return idPhoto;
    }

    public float getIdPhotoThreshold() {
        return idPhotoThreshold;
    }

    public float getTemporaryIdPhoto() {
        return temporaryIdPhoto;
    }

    public float getEdited() {
        return edited;
    }

    public float getPhoneCopy() {
        return phoneCopy;
    }

    public float getScreen() {
        return screen;
    }
}
