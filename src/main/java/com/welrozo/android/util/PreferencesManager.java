package com.welrozo.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the auto sync (alarm flag, last sync text, history paging counters),
 * kept in their own SharedPreferences file. Missing keys read as false, 0 and null.
 */
public class PreferencesManager {

    public static final String PREFS_NAME = "RTAutoSyncPreferences";

    private final SharedPreferences mPreferences;

    public PreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        return mPreferences.getString(key, null);
    }
}
