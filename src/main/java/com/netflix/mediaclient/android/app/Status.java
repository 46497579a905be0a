package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The result of an operation: its code, whether it succeeded, and a message that may be shown to
 * the user.
 */
public interface Status {
    StatusCode ParseError();

    /**
     * True on success.
     */
    boolean NoConnectionError();

    /**
     * True on failure.
     */
    boolean JSONException();

    /**
     * True when the message should be shown to the user.
     */
    boolean AuthFailureError();

    /**
     * The message, or null.
     */
    String NetworkError();

    default StatusCode getStatusCode() {
        return ParseError();
    }

    default boolean isSuccess() {
        return NoConnectionError();
    }

    default boolean isError() {
        return JSONException();
    }
}
