package com.telladex.lib_base.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * Dialog built from a layout by its Builder.
 */
public class BaseDialog extends Dialog {

    public interface AnimStyle {
        int SCALE = android.R.style.Animation_Dialog;
    }

    public BaseDialog(FragmentActivity activity) {
        super(activity);
    }

    public static class Builder<B extends Builder<?>> {
        protected final FragmentActivity mActivity;
        private View mContentView;
        private int mAnimStyle;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) mContentView.findViewById(id);
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(mActivity);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            dialog.getWindow().setWindowAnimations(mAnimStyle);
            dialog.show();
            return dialog;
        }
    }
}
