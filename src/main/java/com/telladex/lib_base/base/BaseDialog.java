/*
 * Builds a title-less Dialog around one content view. The Builder holds the view, an animation
 * style and click listeners keyed by view id; setText changes the view at once, while listeners
 * are attached only in show(). The type parameter B lets a subclass Builder's setters return the
 * subclass for chaining. setContentView must come before setText, findViewById or show, which all
 * read the content view.
 */
package com.telladex.lib_base.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * Dialog built from a layout by its Builder.
 */
public class BaseDialog extends Dialog {

    /**
     * SCALE is the platform's standard dialog animation style.
     */
    public interface AnimStyle {
        int SCALE = android.R.style.Animation_Dialog;
    }

    public interface OnClickListener<V extends View> {
        void onClick(Dialog dialog, V view);
    }

    public BaseDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * B is the concrete Builder type; each setter casts this to B, which holds only when a
     * subclass passes itself as B.
     */
    public static class Builder<B extends Builder<?>> {
        protected final FragmentActivity mActivity;
        private View mContentView;
        private int mAnimStyle;
        /**
         * Keyed by view id, so a second listener for the same id replaces the first.
         */
        private final android.util.SparseArray<OnClickListener<? extends View>> mClicks = new android.util.SparseArray<>();

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(int layoutId) {
            // Inflated against a throwaway FrameLayout with attachToRoot false, so the root's
            // layout params are read but the view is not added to it.
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setText(int id, CharSequence text) {
            ((TextView) mContentView.findViewById(id)).setText(text);
            return (B) this;
        }

        /**
         * Stored rather than bound so that the dialog created in show() can be passed to the
         * listener.
         */
        @SuppressWarnings("unchecked")
        public B setOnClickListener(int id, OnClickListener<? extends View> listener) {
            mClicks.put(id, listener);
            return (B) this;
        }

        /**
         * Stays 0 unless set; show() hands it to the window either way.
         */
        @SuppressWarnings("unchecked")
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        /**
         * Cast to whatever type the caller assigns it to; a mismatch throws ClassCastException at
         * the call site.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) mContentView.findViewById(id);
        }

        @SuppressWarnings("unchecked")
        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(mActivity);
            // requestWindowFeature has to run before setContentView, which the platform enforces.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            dialog.getWindow().setWindowAnimations(mAnimStyle);
            for (int i = 0; i < mClicks.size(); i++) {
                OnClickListener<View> l = (OnClickListener<View>) mClicks.valueAt(i);
                // Each id must name a view inside the content view; the lambda passes the new
                // dialog and the clicked view to the listener.
                mContentView.findViewById(mClicks.keyAt(i)).setOnClickListener(v -> l.onClick(dialog, v));
            }
            dialog.show();
            return dialog;
        }
    }
}
