package com.netflix.mediaclient.android.app;

/**
 * Statuses the platform hands to the SDK's screens.
 */
public final class NetflixAppPlatformStatus {
    /** The game must be updated before it can be played. */
    public static final Status NGP_ACCESS_APP_UPDATE_REQUIRED = JSONException.NetflixAppPlatform$NetflixAppPlatformImpl;

    private NetflixAppPlatformStatus() {
    }
}
