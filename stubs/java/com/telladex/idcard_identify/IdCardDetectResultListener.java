// Stand-in for the app's ID-card reading wrapper over the Megvii FaceID ID-card SDK: the result callback its callers extend.
package com.telladex.idcard_identify;

import com.megvii.faceidiol.sdk.manager.IDCardResult;

public abstract class IdCardDetectResultListener {
    protected abstract void onIdCardDetectResult(IDCardResult result);
}
