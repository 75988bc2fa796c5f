// Stand-in for the Megvii FaceID ID-card SDK (com.megvii.faceidiol): only the members this app calls; plain data holder.
package com.megvii.faceidiol.sdk.manager;

public class IDCardResult {
    public IDCardInfo idCardInfo;

    public IDCardInfo getIdCardInfo() {
        return idCardInfo;
    }
}
