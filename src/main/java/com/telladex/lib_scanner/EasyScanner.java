/*
 * Turns text into a QR code bitmap, with an optional logo drawn over its centre, and stands in for
 * a camera scan on this host. startCloudScanView reads the scanned text from a system property
 * and, when there is some, renders it with createQrImage before handing both to the callback. The
 * Activity given to init is used only to decode a logo resource.
 */
package com.telladex.lib_scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code helper: draws a link as a QR code with the app logo in its centre.
 */
public class EasyScanner {
    private final Activity mActivity;

    private EasyScanner(Activity activity) {
        mActivity = activity;
    }

    public static EasyScanner init(Activity activity) {
        return new EasyScanner(activity);
    }

    /** This host has no camera: what it sees is the text in the system property cloudpay.scan; with none, a scan fails. */
    public void startCloudScanView(SannerCallBack callBack) {
        String seen = System.getProperty("cloudpay.scan", "");
        if (seen.isEmpty()) callBack.onFailed();
        else callBack.onSuccess(createQrImage(seen, 200, 200, 0), seen);
    }

    public Bitmap createQrImage(String content, int width, int height, int logoRes) {
        // High error correction lets a reader rebuild the code with part of it hidden, which
        // leaves room for the logo; margin 1 keeps a one-module quiet zone.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // An encoding error yields null rather than an exception, so callers must check the
            // result.
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) sits at index y * width + x.
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        // A bitmap built from a pixel array is immutable; the mutable copy is what lets the Canvas
        // below draw the logo onto it.
        Bitmap qr = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        // Resource id 0 means no logo.
        Bitmap logo = logoRes == 0 ? null : BitmapFactory.decodeResource(mActivity.getResources(), logoRes);
        if (logo != null) {
            // The logo is a centred square a fifth of the shorter side: for 200 x 200, the side is
            // 40, placed at 80..120 on both axes.
            int side = Math.min(width, height) / 5;
            int left = (width - side) / 2, top = (height - side) / 2;
            new Canvas(qr).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return qr;
    }
}
