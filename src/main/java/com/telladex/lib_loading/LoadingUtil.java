/*
 * Keeps at most one spinner holder at a time. init reuses the current holder while it belongs to
 * the same activity and replaces it for any other. The holder builds its non-cancelable dialog on
 * the first show, and dismiss drops the holder so the next init starts fresh.
 */
package com.telladex.lib_loading;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * One loading spinner per activity: init returns the same one until it is dismissed.
 */
public class LoadingUtil {
    private static LoadingUtil current;
    private final Activity activity;
    private Dialog dialog;

    private LoadingUtil(Activity activity) {
        this.activity = activity;
    }

    public static LoadingUtil init(Activity activity) {
        // Activities are compared by identity, so a new activity instance, even of the same class,
        // gets a new holder.
        if (current == null || current.activity != activity) current = new LoadingUtil(activity);
        return current;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
        }
        if (!activity.isFinishing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        if (current == this) current = null;
    }
}
