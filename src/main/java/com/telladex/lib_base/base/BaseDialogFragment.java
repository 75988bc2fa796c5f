package com.telladex.lib_base.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Entry point for building a BaseDialog over an activity.
 */
public class BaseDialogFragment {

    public static class Builder<A extends FragmentActivity> extends BaseDialog.Builder<Builder<A>> {
        public Builder(A activity) {
            super(activity);
        }
    }
}
