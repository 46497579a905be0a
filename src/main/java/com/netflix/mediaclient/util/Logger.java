package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.Log;

import java.util.Map;
import java.util.TreeSet;

/**
 * Writes what the SDK has stored in its preferences ("nfxpref") to the debug log.
 */
public final class Logger {
    private static final String TAG = "nf_stored_data";

    private final SharedPreferences prefs;

    public Logger(Context context) {
        this.prefs = context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE);
    }

    /**
     * Logs the string stored under the key.
     */
    public void NetworkError(String key) {
        Log.NoConnectionError(TAG, "%s = %s", key, prefs.getString(key, null));
    }

    /**
     * Logs the flag (or whatever value) stored under the key.
     */
    public void ParseError(String key) {
        Log.NoConnectionError(TAG, "%s = %s", key, prefs.getAll().get(key));
    }

    /**
     * Logs the names of all stored keys.
     */
    public void AuthFailureError() {
        Map<String, ?> all = prefs.getAll();
        Log.NoConnectionError(TAG, "stored keys: %s", new TreeSet<>(all.keySet()));
    }
}
