package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the SDK's preferences (file "nfxpref").
 */
public final class eventAdded {
    private static final String PREFERENCES_NAME = "nfxpref";

    private eventAdded() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The string stored under the key, or the default.
     */
    public static String AuthFailureError(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * Stores a string; null removes the key.
     */
    public static void NetworkError(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Removes the key.
     */
    public static void NetworkError(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Writes the pending changes to disk now.
     */
    public static void NetworkError(Context context) {
        prefs(context).edit().commit();
    }

    /**
     * The long stored under the key, or the default.
     */
    public static long JSONException(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /**
     * The int stored under the key, or the default.
     */
    public static int JSONException(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * Stores a long.
     */
    public static void ParseError(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        return JSONException(context, key, defaultValue);
    }

    /**
     * Stores an int; false when it could not be written.
     */
    public static boolean putIntPreference(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }
}
