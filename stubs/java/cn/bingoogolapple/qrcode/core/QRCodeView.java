// Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;

    public QRCodeView(Context context) {
        super(context);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No camera here: what it sees is the text in the system property cloudpay.scan; with none, it cannot open. */
    private static String seen() {
        return System.getProperty("cloudpay.scan", "");
    }

    public void startCamera() {
        if (delegate != null && seen().isEmpty()) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
    }

    public void startSpot() {
        if (delegate != null && !seen().isEmpty()) delegate.onScanQRCodeSuccess(seen());
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        delegate = null;
    }
}
