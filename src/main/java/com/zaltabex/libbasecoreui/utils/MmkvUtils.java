/*
 * Thin overloads over the default MMKV instance, chosen by the value's type. MMKV.initialize must
 * have run first, as BaseApplication does in onCreate.
 */
package com.zaltabex.libbasecoreui.utils;

import com.tencent.mmkv.MMKV;

/**
 * Reads and writes the app's values in the default MMKV store.
 */
public class MmkvUtils {

    public static void save(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void save(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void save(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * The default comes back when the key was never saved, so get(key, false) before any save
     * gives false.
     */
    public static boolean get(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }
}
