/*
 * Reads and writes strings in one private preferences file, melneria_agent_sdk, opened through the
 * application context.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("melneria_agent_sdk", Context.MODE_PRIVATE);
    }

    public String readPrefs(String key) {
        // A missing key reads as an empty string.
        return preferences.getString(key, "");
    }

    public void writePrefs(String key, String value) {
        // apply writes to disk in the background, while a read right after already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }
}
