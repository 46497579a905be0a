/*
 * Reads this app's own package record to report its version name and code, first-install and
 * last-update times, and launch intent, and offers byte helpers for reading a whole stream, hex
 * conversion and padding to 16-byte blocks. Each package lookup goes through getPackageInfo, so
 * any lookup failure becomes null or -1 in the public result. An instance holds a callback.
 * ParseError pulls a header map out of a context and hands it to AuthFailureError, which joins
 * each header's values and forwards the device id token and SSO token values to that callback.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.netflix.mediaclient.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class CommonUtils implements com.netflix.msl.client.b.AuthFailureError, com.netflix.msl.client.b.Request$ResourceLocationType {
    /**
     * Receives the extracted token values; only the one-argument constructor sets it.
     */
    private com.netflix.msl.client.c.Request$ResourceLocationType callback;

    /**
     * Any Throwable from the lookup, such as the package not being found, is turned into null, and
     * every caller below checks for that null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getVersionNameAndCode(Context context) {
        PackageInfo pkgInfo = getPackageInfo(context);
        if (pkgInfo == null) return null;
        return pkgInfo.versionName + " " + pkgInfo.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo pkgInfo = getPackageInfo(context);
        if (pkgInfo == null) return null;
        return pkgInfo.versionName;
    }

    /**
     * From API 28 the long version code is used, because the int field is deprecated there; older
     * releases fall back to the int versionCode.
     */
    public static String getVersionCode(Context context) {
        PackageInfo pkgInfo = getPackageInfo(context);
        if (pkgInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return String.valueOf(pkgInfo.getLongVersionCode());
        }
        return String.valueOf(pkgInfo.versionCode);
    }

    /**
     * Timestamp in milliseconds since the epoch, or -1 when the package lookup failed;
     * getLastUpdateTime below follows the same rule.
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo pkgInfo = getPackageInfo(context);
        return pkgInfo != null ? pkgInfo.firstInstallTime : -1;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo pkgInfo = getPackageInfo(context);
        return pkgInfo != null ? pkgInfo.lastUpdateTime : -1;
    }

    public static Intent getLaunchIntent(Context context) {
        PackageInfo pkgInfo = getPackageInfo(context);
        if (pkgInfo == null) return null;
        return context.getPackageManager().getLaunchIntentForPackage(pkgInfo.packageName);
    }

    /**
     * Reads in 16 KiB chunks until read returns -1, so it blocks until end of stream; the stream
     * is left open for the caller to close.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int count = -1;
        while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
        return out.toByteArray();
    }

    /**
     * Each output byte comes from two hex characters, e.g. "0aFF" gives 0x0A and then 255, which
     * byteValue turns into -1. Length is floored by /2, so a trailing odd character is ignored; a
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }

    /**
     * A null array gives an empty string, and output is uppercase. The mask before the shift keeps
     * sign extension out, e.g. (byte)0xA5 gives high nibble 10 ('A') and low nibble 5, so the
     * result is "A5".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        String HEXES = "0123456789ABCDEF";
        final StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            hex.append(HEXES.charAt((bytes[i] & 0xF0) >> 4)).append(HEXES.charAt((bytes[i] & 0x0F)));
        }
        return hex.toString();
    }

    public static String getVersion() {
        return "0.14.3";
    }

    /**
     * Appends n bytes each of value n, where n is 1 to 16, so a whole extra block is added when
     * the length is already a multiple of 16. For example, length 20 leaves remainder 4, so 12
     * bytes of 12 are added for a total of 32, and length 32 becomes 48.
     */
    public static byte[] addPadding(byte[] initial) {
        if (initial == null) {
            throw new IllegalArgumentException("Input array is null!");
        }
        Log.JSONException("nf_crypto", "Array size: " + initial.length);
        Log.JSONException("nf_crypto", "Block size: " + 16);
        int _toadd = 16 - (initial.length % 16);
        byte toadd = (byte) _toadd;
        Log.JSONException("nf_crypto", "Padding: " + toadd);
        byte[] padded = new byte[initial.length + toadd];

        for (int i = 0; i < initial.length; i++)
            padded[i] = initial[i];
        for (int i = 0; i < toadd; i++)
            padded[initial.length + i] = toadd;
        return padded;
    }

    /**
     * Passes device id and SSO tokens found in the response headers to the callback.
     *
     * @param headerFields
     *            header name to values map
     */
    @Override
    public final void AuthFailureError(Map<String, List<String>> headerFields) {
        if (headerFields == null)
            return;
        int headerCount = headerFields.size();
        for (String field : headerFields.keySet()) {
            String fieldValue = null;
            List<String> fieldValues = headerFields.get(field);
            if (fieldValues != null) {
                // Values are joined with ", ", e.g. ["a","b"] gives "a, b". An empty list yields
                // "", which is non-null and is still forwarded.
                StringBuilder valueBuilder = new StringBuilder();
                boolean first = true;
                for (String value : fieldValues) {
                    if (first)
                        first = false;
                    else
                        valueBuilder.append(", ");
                    valueBuilder.append(value);
                }
                fieldValue = valueBuilder.toString();
            }
            // Header names are matched case-insensitively. This path dereferences callback, so it
            // relies on the one-argument constructor having supplied one.
            if ("x-netflix-deviceidtoken".equalsIgnoreCase(field) && fieldValue != null)
                callback.NetworkError(fieldValue);
            if ("x-netflix-ssotoken".equalsIgnoreCase(field) && fieldValue != null)
                callback.ParseError(fieldValue);
        }
    }

    public CommonUtils(com.netflix.msl.client.c.Request$ResourceLocationType callback) {
        this.callback = callback;
    }

    /**
     * Does nothing for null arguments or a context of another type. Otherwise it asks the context
     * for a header map keyed by the response's hashCode and passes that map on; the stream itself
     * is never read.
     */
    @Override
    public final void ParseError(com.netflix.msl.io.addContext context, InputStream response) {
        if (context == null || response == null)
            return;
        if (!(context instanceof com.netflix.msl.client.b.values))
            return;
        AuthFailureError(((com.netflix.msl.client.b.values) context).NoConnectionError(response.hashCode()));
    }

    /**
     * Leaves callback null, so only the static helpers and null-map calls are usable on such an
     * instance.
     */
    public CommonUtils() {
    }

}
