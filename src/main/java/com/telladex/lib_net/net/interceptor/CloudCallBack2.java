package com.telladex.lib_net.net.interceptor;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

/**
 * Callback of the mall transport: the answer decoded into the type argument, an error, or the
 * end of the request with a message.
 */
public abstract class CloudCallBack2<T> {

    public abstract void onSuccess(T t);

    public void onStart() {
    }

    public void onError(ApiException e, String msg) {
    }

    public void onCompleted(String msg) {
    }

    public Type getType() {
        return CloudCallBack.typeArgument(getClass(), CloudCallBack2.class);
    }
}
