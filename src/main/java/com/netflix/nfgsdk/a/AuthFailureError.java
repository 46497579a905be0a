package com.netflix.nfgsdk.a;

/**
 * Tells listeners when the Netflix UI (the SDK's own screens) is shown over the game and when it
 * is hidden again.
 */
public interface AuthFailureError {
    /**
     * Adds a listener.
     */
    void NetworkError(NoConnectionError listener);

    interface NoConnectionError {
        /**
         * The Netflix UI is shown.
         */
        void JSONException();

        /**
         * The Netflix UI is hidden.
         */
        void AuthFailureError();
    }
}
