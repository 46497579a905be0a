package com.netflix.mediaclient.util;

import android.content.Context;

/**
 * The package, version and hex helpers of {@link CommonUtils} under the names their callers use.
 */
public final class NetworkError {
    private NetworkError() {
    }

    /** First install time of the app, -1 when unknown. */
    public static long NetworkError(Context context) {
        return CommonUtils.getFirstInstallTime(context);
    }

    /** Last update time of the app, -1 when unknown. */
    public static long ParseError(Context context) {
        return CommonUtils.getLastUpdateTime(context);
    }

    /** Version name of the app. */
    public static String NoConnectionError(Context context) {
        return CommonUtils.getVersionName(context);
    }

    /** Version code of the app. */
    public static String AuthFailureError(Context context) {
        return CommonUtils.getVersionCode(context);
    }

    /** Version name and code of the app. */
    public static String JSONException(Context context) {
        return CommonUtils.getVersionNameAndCode(context);
    }

    /** Version of the SDK. */
    public static String AuthFailureError() {
        return CommonUtils.getVersion();
    }

    /** Hex text of the bytes. */
    public static String JSONException(byte[] bytes) {
        return CommonUtils.bytesToHex(bytes);
    }

    /** Bytes of the hex text. */
    public static byte[] NoConnectionError(String hex) {
        return CommonUtils.hexToBytes(hex);
    }
}
