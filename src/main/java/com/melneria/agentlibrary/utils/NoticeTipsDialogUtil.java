/*
 * Builds a themed notice dialog from an inflated layout. The Builder collects title, message, a
 * listener and the outside-touch flag, and create() inflates the layout, fills or hides the text
 * views, wires the close icon and returns the dialog without showing it, so the caller must still
 * call show().
 */
package com.melneria.agentlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneria.agentlibrary.R;

public class NoticeTipsDialogUtil extends Dialog {
    /**
     * Applies the library's dialog_style theme, so every instance shares that window styling.
     */
    public NoticeTipsDialogUtil(Context context) {
        super(context, R.style.dialog_style);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Defaults to false, so outside taps do not dismiss the dialog unless
         * setCanceledOnTouchOutside(true) was called on the Builder.
         */
        private boolean canceledOnTouchOutside;
        private DialogInterface.OnClickListener certernpositiveButtonClickListener, certernpositiveTwoButtonClickListener;
        private String certernpositiveButtonText, certernpositiveTwoButtonText;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the resource id at once through the stored context; a later call of either
         * setTitle overload replaces the value.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit inside a chained call and must
         * be a separate statement before create().
         */
        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        /**
         * Within create(), a non-null listener set here is what gives the close icon its dismiss
         * handler.
         */
        public Builder setCerternButton(int certernpositiveButtonText, DialogInterface.OnClickListener listener) {
            this.certernpositiveButtonText = (String) context.getText(certernpositiveButtonText);
            this.certernpositiveButtonClickListener = listener;
            return this;
        }

        public Builder setCerternButton(String certernpositiveButtonText, DialogInterface.OnClickListener listener) {
            this.certernpositiveButtonText = certernpositiveButtonText;
            this.certernpositiveButtonClickListener = listener;
            return this;
        }

        public Builder setTwoButton(String certernpositiveButtonText, DialogInterface.OnClickListener listener) {
            this.certernpositiveTwoButtonText = certernpositiveButtonText;
            this.certernpositiveTwoButtonClickListener = listener;
            return this;
        }

        /**
         * The title decides both text views: a non-empty title sets title and message, while a
         * null or empty title hides both views even if a message was given. The close icon
         * dismisses the dialog only when a non-null listener was set through setCerternButton.
         * Builder changes made after create() do not reach the returned dialog.
         */
        public NoticeTipsDialogUtil create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final NoticeTipsDialogUtil dialog = new NoticeTipsDialogUtil(context);
            // Inflated with a null root, so the XML root's layout attributes are not applied and
            // the dialog supplies its own layout params.
            View layout = inflater.inflate(R.layout.activity_notice_tips_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialogText message
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.pwd_title)).setText(title);
                ((TextView) layout.findViewById(R.id.pwd_content)).setText(message);
            } else {
                ((TextView) layout.findViewById(R.id.pwd_title)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.pwd_content)).setVisibility(View.GONE);
            }

            // set the close button
            if (certernpositiveButtonClickListener != null) {
                ((ImageView) layout.findViewById(R.id.iv_close)).setOnClickListener(v -> dialog.dismiss());

            }


            ((TextView) layout.findViewById(R.id.tv_version_name)).setText("V2.0.0");

            // Read at build time, so changing the builder flag only affects dialogs created
            // afterwards.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
