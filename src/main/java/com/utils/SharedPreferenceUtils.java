/*
 * Static helpers that read or write one key of a named private SharedPreferences file on each
 * call. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background without reporting a failure.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceUtils {
    private SharedPreferenceUtils() {
    }

    /**
     * Android caches the instance for each name, so repeated lookups are cheap.
     */
    private static SharedPreferences sp(Context context, String xmlName) {
        return context.getSharedPreferences(xmlName, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String xmlName, String key, String defValue) {
        return sp(context, xmlName).getString(key, defValue);
    }

    public static void setStringValue(Context context, String xmlName, String key, String value) {
        sp(context, xmlName).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String xmlName, String key, boolean defValue) {
        return sp(context, xmlName).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String xmlName, String key, boolean value) {
        sp(context, xmlName).edit().putBoolean(key, value).apply();
    }

    /**
     * Empties every key of the named file.
     */
    public static void clearXml(Context context, String xmlName) {
        sp(context, xmlName).edit().clear().apply();
    }

    /**
     * Removes only the given key, not the whole file.
     */
    public static void removeXml(Context context, String xmlName, String key) {
        sp(context, xmlName).edit().remove(key).apply();
    }
}
