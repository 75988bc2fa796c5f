// Stand-in for the agent SDK's private base framework (com.axl.android.frameworkbase): only the members this app calls.
package com.axl.android.frameworkbase.net.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

public abstract class ProgressSubscriber<T> extends DisposableSubscriber<T> {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context) {
        this.context = context;
    }

    @Override
    protected void onStart() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setOnCancelListener(d -> dispose());
            dialog.show();
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        String msg = e.getMessage();
        _onError(msg == null || e instanceof IOException || e instanceof HttpException ? "请求失败，请稍后再试..." : msg);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
