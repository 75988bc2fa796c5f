package com.telladex.lib_base.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Entry point for building a BaseDialog over an activity.
 */
public class BaseDialogFragment {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
