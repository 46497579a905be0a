package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * Provides global data and utilities for the app.
 */
public interface PlatformClientContext {

    /**
     * Returns the package name for the app.
     */
    String getPackageName();

    /**
     * Returns the time in milliseconds when this context was created.
     */
    long getStartTime();

    /**
     * Returns this app's unique ID.
     */
    String getUniqueId();

    /**
     * Returns the held context; GameAppContext always keeps the application context.
     */
    Context getContext();

    Gson getGson();

    SdkUiApi getSdkUi();

    /**
     * The held context, under the names its callers use.
     */
    default Context JSONException() {
        return getContext();
    }

    default Context getApplicationContext() {
        return getContext();
    }

    default SdkUiApi valueOf() {
        return getSdkUi();
    }
}
