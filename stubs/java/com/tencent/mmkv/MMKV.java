// Stand-in for MMKV: a key-value store kept in SharedPreferences of the context given to the latest initialize().
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {

    private static final String DEFAULT_STORE = "mmkv_default";

    private static Context context;
    private static MMKV defaultInstance;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Unlike MMKV.initialize, which returns its root directory, this returns nothing, and a new
     * context drops the cached default store.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        Context chosen = appContext != null ? appContext : context;
        if (chosen != MMKV.context) {
            MMKV.context = chosen;
            defaultInstance = null;
        }
    }

    public static synchronized MMKV defaultMMKV() {
        if (context == null) {
            throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(context.getSharedPreferences(DEFAULT_STORE, Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
