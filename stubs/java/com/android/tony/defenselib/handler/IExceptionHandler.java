// Stand-in for the DefenseCrash library (com.android.tony.defenselib): only the members this app calls.
package com.android.tony.defenselib.handler;

public interface IExceptionHandler {
    void onCaughtException(Thread thread, Throwable throwable, boolean isUncaughtException, boolean isAppCrashed) throws Throwable;
}
