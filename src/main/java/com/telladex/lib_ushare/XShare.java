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

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{"分享给好友", "复制链接"}, (dialog, which) -> {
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
