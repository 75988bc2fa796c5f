// Stand-in for the DefenseCrash library (com.android.tony.defenselib): only the members this app calls.
package com.android.tony.defenselib;

import android.content.Context;

import com.android.tony.defenselib.handler.IExceptionHandler;

public class DefenseCrash {
    public static void initialize(Context context) {
    }

    public static void install(IExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try {
                handler.onCaughtException(thread, e, true, true);
            } catch (Throwable ignored) {
            }
        });
    }
}
