/*
 * Reads and writes values in named SharedPreferences files through AppHolder.app. Each plain
 * getter and putter targets the "main" file, and each *FromFile or *ToFile variant takes the file
 * name explicitly. getPrefs picks the file and the mode: "main" is opened once and kept in a
 * static field, "share" uses multi-process mode, and any other name is opened privately on each
 * call.
 */
package com.vivo.smartremote.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class PrefsUtils {

    private static SharedPreferences mainPrefs = null;
    /**
     * Captured once when the class initializes, so AppHolder.app must already be set before
     * PrefsUtils is first used. Otherwise this is null and every getPrefs call fails.
     */
    public static final Context appContext = AppHolder.app;

    public static boolean getBoolean(String key, boolean defValue) {
        return getBooleanFromFile(key, defValue, "main");
    }

    public static boolean getBooleanFromFile(String key, boolean defValue, String pref) {
        return getPrefs(pref).getBoolean(key, defValue);
    }

    /**
     * Only "main" is kept in a static field. Any name other than "main" or "share" goes through
     * the private-mode branch below.
     */
    private static SharedPreferences getPrefs(String pref) {
        SharedPreferences prefs = null;
        if ("main".equals(pref)) {
            // The first request opens and stores the file. Later requests reuse the stored
            // instance.
            if (mainPrefs == null) {
                mainPrefs = appContext.getSharedPreferences(pref, Context.MODE_PRIVATE);
                return mainPrefs;
            }
            prefs = mainPrefs;
        } else {
            if ("share".equals(pref)) {
                // This file is never cached and is requested on every call.
                return appContext.getSharedPreferences(pref, Context.MODE_MULTI_PROCESS);
            }
            prefs = appContext.getSharedPreferences(pref, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return getStringFromFile(key, defValue, "main");
    }

    public static String getStringFromFile(String key, String defValue, String pref) {
        return getPrefs(pref).getString(key, defValue);
    }

    public static Set getStringSet(String key, Set defValues) {
        return getStringSetFromFile(key, defValues, "main");
    }

    public static Set getStringSetFromFile(String key, Set defValues, String pref) {
        return getPrefs(pref).getStringSet(key, defValues);
    }

    public static void putBoolean(String key, boolean value) {
        putBooleanToFile(key, value, "main");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk asynchronously, so a read
     * right after this sees the new value.
     */
    public static void putBooleanToFile(String key, boolean value, String pref) {
        SharedPreferences.Editor edit =
                getPrefs(pref).edit();
        edit.putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        putStringToFile(key, value, "main");
    }

    public static void putStringToFile(String key, String value, String pref) {
        SharedPreferences.Editor edit =
                getPrefs(pref).edit();
        edit.putString(key, value).apply();
    }

    public static void putStringSet(String key, Set values) {
        putStringSetToFile(key, values, "main");
    }

    public static void putStringSetToFile(String key, Set values, String pref) {
        SharedPreferences.Editor edit =
                getPrefs(pref).edit();
        edit.putStringSet(key, values).apply();
    }
}
