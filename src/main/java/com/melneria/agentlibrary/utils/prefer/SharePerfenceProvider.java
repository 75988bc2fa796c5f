/*
 * Shared entry point to the SDK's string preferences, resolving the application through GlobalApp.
 */
package com.melneria.agentlibrary.utils.prefer;

import com.melneria.agentlibrary.GlobalApp;
import com.melneria.agentlibrary.utils.PreferencesUtil;

public class SharePerfenceProvider {
    private static final SharePerfenceProvider INSTANCE = new SharePerfenceProvider();

    public static SharePerfenceProvider getInstance() {
        return INSTANCE;
    }

    private PreferencesUtil preferences() {
        // A new PreferencesUtil is built on each call, so the application is looked up each time
        // rather than held.
        return new PreferencesUtil(GlobalApp.Companion.getInstance().getApplication());
    }

    public String readPrefs(String key) {
        return preferences().readPrefs(key);
    }

    public void writePrefs(String key, String value) {
        preferences().writePrefs(key, value);
    }
}
