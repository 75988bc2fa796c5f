/*
 * Shows a dialog of share actions for either an image or a link, built from fields that the
 * setters fill. show() takes the image path whenever an image has been set, and the link path
 * otherwise. Both setters overwrite title and desc, so the last call decides them.
 */
package com.telladex.lib_ushare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Share panel: hands the link to the system's share targets or copies it.
 */
public class XShare {
    private final Activity activity;
    private String title;
    private String desc;
    private String url;
    /**
     * Once set, this makes every later show() take the image branch, even after setContent.
     */
    private android.graphics.Bitmap image;

    private XShare(Activity activity) {
        this.activity = activity;
    }

    public static XShare init(Activity activity, View anchor) {
        return new XShare(activity);
    }

    public XShare setContent(String title, String desc, String img, String url) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        return this;
    }

    public XShare setImage(String title, String desc, String img, android.graphics.Bitmap image) {
        this.title = title;
        this.desc = desc;
        this.image = image;
        return this;
    }

    public void show() {
        if (image != null) {
            new AlertDialog.Builder(activity).setTitle(title).setItems(new String[]{"分享给好友"}, (dialog, which) -> {
                // The bitmap is written as a PNG under a fixed name in the external cache, so each
                // share replaces the previous file.
                java.io.File file = new java.io.File(activity.getExternalCacheDir(), "share.png");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                } catch (java.io.IOException e) {
                    // A failed write shows a toast and starts no share.
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file goes out as a content URI from FileProvider under the authority
                // packageName + ".provider". The read-grant flag lets the chosen app open it, and
                // desc travels as the accompanying text.
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_TEXT, desc)
                        .putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                activity.startActivity(Intent.createChooser(send, title));
            }).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{"分享给好友", "复制链接"}, (dialog, which) -> {
                    // Item 0 sends desc and url as one plain-text message, with title as its
                    // subject; item 1 copies url alone to the clipboard, labelled with title.
                    if (which == 0) {
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_SUBJECT, title)
                                .putExtra(Intent.EXTRA_TEXT, desc + " " + url);
                        activity.startActivity(Intent.createChooser(send, title));
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                        Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
