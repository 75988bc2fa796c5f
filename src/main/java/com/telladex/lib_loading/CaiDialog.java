package com.telladex.lib_loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading spinner the caller shows and dismisses.
 */
public class CaiDialog extends Dialog {

    public CaiDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
