/*
 * Builds a platform AlertDialog in code that holds an optional label above a single-line EditText.
 * The Builder gathers the texts and the listener. show lays out the body, wires the buttons, shows
 * the dialog at once and returns it. Confirm passes the field's current text to onConfirm and
 * cancel calls onCancel, and AlertDialog closes itself after either button.
 */
package com.telladex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A box with a line of text to type, a confirm button that hands the text on and a cancel button.
 */
public final class InputDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence title, subTitle, content, confirm, cancel;
        private OnListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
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

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog show() {
            LinearLayout body = new LinearLayout(activity);
            body.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            // Top padding is half the side padding, 8dp with 16dp sides, and there is no bottom
            // padding.
            body.setPadding(pad, pad / 2, pad, 0);
            if (!TextUtils.isEmpty(subTitle)) {
                TextView label = new TextView(activity);
                label.setText(subTitle);
                body.addView(label);
            }
            final EditText input = new EditText(activity);
            input.setSingleLine(true);
            // subTitle serves both as the label above the field and as the hint inside it, so a
            // null subTitle leaves neither.
            input.setHint(subTitle);
            input.setText(content);
            body.addView(input);
            AlertDialog.Builder b = new AlertDialog.Builder(activity).setView(body)
                    .setPositiveButton(confirm, (d, w) -> {
                        // The field is read at click time, so any edits made after show are passed
                        // on.
                        if (listener != null) listener.onConfirm((Dialog) d, input.getText().toString());
                    });
            // Title and cancel button are added only when non-empty. Without a cancel button the
            // dialog can still close through back or an outside tap, and onCancel is not called
            // then.
            if (!TextUtils.isEmpty(title)) b.setTitle(title);
            if (!TextUtils.isEmpty(cancel)) b.setNegativeButton(cancel, (d, w) -> {
                if (listener != null) listener.onCancel((Dialog) d);
            });
            // Creates and shows the dialog in one step, and returns it so callers can dismiss it
            // later.
            return b.show();
        }
    }
}
