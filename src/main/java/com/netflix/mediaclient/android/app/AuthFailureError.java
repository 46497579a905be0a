package com.netflix.mediaclient.android.app;

import android.app.Activity;

/**
 * Tells whether the app is in the foreground, which activity is resumed, and tells listeners when
 * that changes.
 */
public interface AuthFailureError {
    /**
     * True while the app is in the foreground.
     */
    boolean ParseError();

    /**
     * The resumed activity, or null.
     */
    Activity NetworkError();

    /**
     * Adds a foreground/background listener.
     */
    void NetworkError(ParseError listener);

    /**
     * Adds a listener told when an activity is resumed.
     */
    void NetworkError(AuthFailureError_2 listener);

    /**
     * Removes a listener added with {@link #NetworkError(AuthFailureError_2)}.
     */
    void ParseError(AuthFailureError_2 listener);

    /**
     * Foreground/background listener.
     */
    interface ParseError {
        /**
         * The app came to the foreground.
         */
        void AuthFailureError(AuthFailureError provider);

        /**
         * The app went to the background.
         */
        void JSONException(AuthFailureError provider);
    }

    /**
     * Told when an activity is resumed.
     */
    interface AuthFailureError_2 {
        void AuthFailureError(Activity activity);
    }
}
