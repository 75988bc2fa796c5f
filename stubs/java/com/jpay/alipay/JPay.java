// Stand-in for the JPay library (com.jpay.alipay): only the members this app calls; no payment is made, every payment answers cancelled.
package com.jpay.alipay;

import android.app.Activity;

public class JPay {
    private static final JPay INSTANCE = new JPay();

    public static JPay getIntance(Activity activity) {
        return INSTANCE;
    }

    public void toAliPay(String payInfo, AliPayListener listener) {
        listener.onPayCancel();
    }

    public interface AliPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }
}
