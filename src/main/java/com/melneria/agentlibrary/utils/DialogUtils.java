/*
 * Keeps one shared instance whose three public dialog methods all route to a single builder; they
 * differ only in argument order and in whether a title is shown. Listeners receive the dialog and
 * a fixed code, 1 or 2, instead of the platform's button constant.
 */
package com.melneria.agentlibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/** Message dialogs whose left button reports 1 and right button 2 to the listener. */
public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getDialogInstance() {
        return INSTANCE;
    }

    private AlertDialog show(Context context, String title, String content, String left, String right, boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setCancelable(cancelable);
        // A null or empty title, left or right text leaves that part out, so a dialog may end up
        // with no buttons at all.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // The listener is called only from these buttons, so it may be null only when both button
        // texts are empty.
        if (!TextUtils.isEmpty(left)) builder.setNegativeButton(left, (d, which) -> listener.onClick(d, 1));
        if (!TextUtils.isEmpty(right)) builder.setPositiveButton(right, (d, which) -> listener.onClick(d, 2));
        // The dialog is created and shown at once, and it is returned so the caller can dismiss
        // it.
        return builder.show();
    }

    public AlertDialog idCardShow(Context context, String title, String content, String left, String right, boolean cancelable, DialogInterface.OnClickListener listener) {
        return show(context, title, content, left, right, cancelable, listener);
    }

    /**
     * Takes content before title, the reverse of idCardShow.
     */
    public AlertDialog netImgTipsShow(Context context, String content, String title, String left, String right, boolean cancelable, DialogInterface.OnClickListener listener) {
        return show(context, title, content, left, right, cancelable, listener);
    }

    public AlertDialog noTitleDialogToShow(Context context, String content, String left, String right, boolean cancelable, DialogInterface.OnClickListener listener) {
        return show(context, "", content, left, right, cancelable, listener);
    }
}
