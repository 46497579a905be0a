package com.netflix.mediaclient.android.app;

/**
 * Tells whether the app is in the foreground, and tells listeners when it comes to the foreground
 * or goes to the background.
 */
public interface AuthFailureError {
    /**
     * Whether the app is in the foreground.
     */
    boolean ParseError();

    /**
     * Adds a listener.
     */
    void NetworkError(ParseError listener);

    interface ParseError {
        /**
         * The app came to the foreground.
         */
        void AuthFailureError(AuthFailureError applicationVisibilityProvider);

        /**
         * The app went to the background.
         */
        void JSONException(AuthFailureError applicationVisibilityProvider);
    }
}
