/*
 * Holds the statuses of the platform's start: OK is the shared success instance, while the two
 * failures are new statuses.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The statuses of the platform's start.
 */
public final class ApiStatus {
    public static final Status OK = JSONException.AuthFailureError;
    public static final Status CLIENT_ERROR = new NetflixStatus(StatusCode.CLIENT_ERROR);
    public static final Status INIT_SERVICE_TIMEOUT = new NetflixStatus(StatusCode.INIT_SERVICE_TIMEOUT);

    /**
     * Private, so only these constants are used.
     */
    private ApiStatus() {
    }
}
