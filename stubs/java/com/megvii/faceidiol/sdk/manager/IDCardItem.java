// Stand-in for the Megvii FaceID ID-card SDK (com.megvii.faceidiol): only the members this app calls; plain data holder.
package com.megvii.faceidiol.sdk.manager;

public class IDCardItem {
    public String text;

    public String getText() {
        return text;
    }
}
