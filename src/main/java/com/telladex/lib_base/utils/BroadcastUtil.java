/*
 * Sends app-wide broadcasts from anywhere through one statically held Context, which init must set
 * before sendBroadcast is called. sendBroadcast builds an Intent for the given action and stores
 * the value under the given key. It tests the value's runtime type against a fixed list and uses
 * the first match to choose how the value is put into the Intent. A value of no listed type is
 * dropped without sending, and calling before init throws.
 */
package com.telladex.lib_base.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 全局广播发送的封装
 */
public class BroadcastUtil {
    private static final String TAG = "BroadcastUtil";
    /**
     * Shared by every call; stays null until init runs, and sendBroadcast checks it first.
     */
    private static Context mContext = null;

    private BroadcastUtil() {
    }

    /**
     * 需要先在 全局Application中初始化
     */
    public static void init(Context context) {
        // Keeps whatever Context is passed, so the one given here is the one that sends every
        // later broadcast.
        mContext = context;
    }

    /**
     * filerAction becomes the Intent action that receivers filter on. The instanceof branches are
     * tried top to bottom and the first match wins, so a value that fits several checks goes
     * through the earliest one. A null object matches no check and falls to the silent return, so
     * nothing is sent.
     */
    public static void sendBroadcast(String key, Object object, String filerAction) {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(filerAction);
            if (object instanceof String) {
                intent.putExtra(key, (String)object);
            } else if (object instanceof String[]) {
                intent.putExtra(key, (String[])object);
            } else if (object instanceof Integer) {
                intent.putExtra(key, (Integer) object);
            } else if (object instanceof Integer[]) {
                intent.putExtra(key, (Integer[]) object);
            } else if (object instanceof Serializable) {
                // This branch wraps the value in a Bundle under the same key and merges it into
                // the Intent, so receivers still read it by that key.
                Bundle bundle = new Bundle();
                bundle.putSerializable(key, (Serializable)object);
                intent.putExtras(bundle);
            } else if (object instanceof Float) {
                intent.putExtra(key, (Float) object);
            } else if (object instanceof Float[]) {
                intent.putExtra(key, (Float[]) object);
            } else if (object instanceof Boolean) {
                intent.putExtra(key, (Boolean) object);
            } else if (object instanceof Boolean[]) {
                intent.putExtra(key, (Boolean[]) object);
            } else if (object instanceof Byte) {
                intent.putExtra(key, (Byte) object);
            } else if (object instanceof Byte[]) {
                intent.putExtra(key, (Byte[]) object);
            } else if (object instanceof Character) {
                intent.putExtra(key, (Character) object);
            } else if (object instanceof Character[]) {
                intent.putExtra(key, (Character[]) object);
            } else if (object instanceof Short) {
                intent.putExtra(key, (Short) object);
            } else if (object instanceof Short[]) {
                intent.putExtra(key, (Short[]) object);
            } else if (object instanceof Double) {
                intent.putExtra(key, (Double) object);
            } else if (object instanceof Double[]) {
                intent.putExtra(key, (Double[]) object);
            } else if (object instanceof Long) {
                intent.putExtra(key, (Long) object);
            } else if (object instanceof Long[]) {
                intent.putExtra(key, (Long[]) object);
            } else if (object instanceof CharSequence) {
                intent.putExtra(key, (CharSequence) object);
            } else if (object instanceof CharSequence[]) {
                intent.putExtra(key, (CharSequence[]) object);
            } else if (object instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) object);
            } else if (object instanceof Parcelable[]) {
                intent.putExtra(key, (Parcelable[]) object);
            } else {
                // ignore
                return;
            }
            // Reached only when a branch above has stored the value.
            mContext.sendBroadcast(intent);
        } else {
            // A missing init surfaces here as an Error rather than an ignored call.
            throw new ExceptionInInitializerError("请先在全局Application中调用 BroadcastUtil.init() 初始化！");
        }
    }
}
