/*
 * The base callback for EasyNet. Subclasses get the decoded result in onSuccess, onCompleted(msg)
 * shows an error as a short toast, and onCompleted() marks the end of the request. getType reads
 * the type argument a subclass gives, and EasyNet uses it to decide how to decode.
 */
package com.telladex.lib_net.net.interceptor;

import android.widget.Toast;

import com.telladex.lib_net.net.EasyNetConfigure;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public abstract class CloudCallBack<T> {

    public abstract void onSuccess(T t);

    public void onStart() {
    }

    public void onCompleted() {
    }

    public void onCompleted(String msg) {
        // A null or empty message shows nothing.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(EasyNetConfigure.getApplication(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public Type getType() {
        // For example, an anonymous new CloudCallBack<UserBean>() gives UserBean.
        return typeArgument(getClass(), CloudCallBack.class);
    }

    /** The type argument that a subclass of callback gives base, String where it gives none. */
    static Type typeArgument(Class<?> c, Class<?> base) {
        while (c.getSuperclass() != base) c = c.getSuperclass();
        // Reads the generic superclass of the class that directly extends base, after walking up
        // from deeper subclasses. A raw subclass yields a plain Class here and falls through to
        // String.
        Type s = c.getGenericSuperclass();
        if (s instanceof ParameterizedType) {
            Type t = ((ParameterizedType) s).getActualTypeArguments()[0];
            // A type variable or wildcard cannot be decoded into, so class X<T> extends
            // CloudCallBack<T> also yields String.
            if (!(t instanceof TypeVariable) && !(t instanceof WildcardType)) return t;
        }
        return String.class;
    }
}
