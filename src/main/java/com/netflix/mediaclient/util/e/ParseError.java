package com.netflix.mediaclient.util.e;

/**
 * Entries of the SDK's file store.
 */
public interface ParseError {
    /**
     * A stored file: its name, time, size and the profile it belongs to.
     */
    interface NoConnectionError {
        /** File name. */
        String ParseError();

        /** Time of the last change, in milliseconds. */
        long NetworkError();

        /** Size in bytes. */
        long NoConnectionError();

        /** Profile id. */
        String AuthFailureError();
    }
}
