package com.netflix.mediaclient.util;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * An MSL message (its body and headers), and the connectivity and comparison helpers of
 * {@link NetworkUtil} under the names their callers use.
 */
public final class valueOf {
    /** Body. */
    public byte[] NetworkError;
    /** Headers. */
    public Map<String, List<String>> NoConnectionError;

    public valueOf(byte[] body, Map<String, List<String>> headers) {
        this.NetworkError = body;
        this.NoConnectionError = headers;
    }

    /** Compares two arrays in constant time. */
    public static boolean NoConnectionError(byte[] expected, byte[] actual) {
        return NetworkUtil.constantTimeEquals(expected, actual);
    }

    /** True when a network is connected. */
    public static boolean NoConnectionError(Context context) {
        return NetworkUtil.isConnected(context);
    }

    /** True when a network is connected or connecting. */
    public static boolean AuthFailureError(Context context) {
        return NetworkUtil.isConnectedOrConnecting(context);
    }
}
