package com.netflix.mediaclient.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;

import com.netflix.mediaclient.Log;

/**
 * Build and device helpers.
 */
public final class AuthFailureError {
    private static final String TAG = "nf_device";

    /**
     * Debug build flag: false in this build, so debug-only paths stay off.
     */
    public static final boolean AuthFailureError = false;

    private AuthFailureError() {
    }

    /**
     * The system property with this name, or the default when it is not set or cannot be read.
     */
    public static String AuthFailureError(String name, String defaultValue) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object value = systemProperties.getMethod("get", String.class, String.class)
                    .invoke(null, name, defaultValue);
            return value instanceof String ? (String) value : defaultValue;
        } catch (Throwable t) {
            Log.NetworkError(TAG, "Failed to read system property " + name + ": " + t);
            return defaultValue;
        }
    }

    /**
     * The device model.
     */
    public static String AuthFailureError() {
        return Build.MODEL;
    }

    /**
     * True when the device meets the games' requirements: a 64-bit ABI.
     */
    public static boolean ServerError() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /**
     * Logs the device the SDK runs on.
     */
    public static void NoConnectionError() {
        Log.NoConnectionError(TAG, "device: %s %s, API %d, ABIs %s", Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.SDK_INT, java.util.Arrays.toString(Build.SUPPORTED_ABIS));
    }

    /**
     * Keeps the activity's window, where credentials are typed, out of screenshots and recents.
     */
    public static void NoConnectionError(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Ends the application's process.
     */
    public static void ParseError(Application application) {
        Log.NetworkError(TAG, "Killing process of " + application.getPackageName());
        Process.killProcess(Process.myPid());
    }
}
