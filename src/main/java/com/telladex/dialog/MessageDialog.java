/*
 * Collects texts, an image resource, a cancelable flag and a listener on a Builder, then turns
 * them into a platform AlertDialog in show(). setPositiveButton is called on every show, and its
 * click goes to OnListener.onConfirm. Listener calls are skipped when no listener was set.
 */
package com.telladex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * A message box with a confirm button and an optional cancel button (no cancel text, no button).
 */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence title, message, confirm, cancel;
        private OnListener listener;
        /**
         * Defaults to true, so the back key can close the box unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        /**
         * A drawable resource id; 0, the default, means no picture is added.
         */
        private int image;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setConfirm(CharSequence confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setCancel(CharSequence cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setImage(int image) {
            this.image = image;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds and shows the box in one step and returns the shown dialog so the caller can
         * dismiss it; each call makes a new dialog from the Builder's current fields.
         */
        public Dialog show() {
            AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(confirm, (d, w) -> {
                        // The DialogInterface passed in is cast to Dialog, which holds because
                        // AlertDialog is a Dialog; with no listener the click only closes the box.
                        if (listener != null) listener.onConfirm((Dialog) d);
                    });
            // An empty or null title leaves the title unset.
            if (!TextUtils.isEmpty(title)) b.setTitle(title);
            // Example: setImage(R.drawable.x) puts that drawable into a new ImageView handed to
            // setView as the custom content.
            if (image != 0) {
                android.widget.ImageView picture = new android.widget.ImageView(activity);
                picture.setImageResource(image);
                b.setView(picture);
            }
            b.setCancelable(cancelable);
            // setCancel("") behaves like never calling setCancel. onCancel runs only for this
            // button, not when the box is closed with the back key, since no cancel listener is
            // set.
            if (!TextUtils.isEmpty(cancel)) b.setNegativeButton(cancel, (d, w) -> {
                if (listener != null) listener.onCancel((Dialog) d);
            });
            return b.show();
        }
    }
}
