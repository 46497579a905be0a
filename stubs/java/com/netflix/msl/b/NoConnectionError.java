// Stand-in for the maker's message-security layer (MSL) library, renamed: an MSL error received from the server (error kind and message).
package com.netflix.msl.b;

import com.netflix.msl.AuthFailureError;

public final class NoConnectionError {

    private final AuthFailureError error;
    private final String message;

    public NoConnectionError(AuthFailureError error, String message) {
        this.error = error;
        this.message = message;
    }

    /** The kind of error. */
    public AuthFailureError AuthFailureError() {
        return error;
    }

    /** The server's message. */
    public String values() {
        return message;
    }

    /** The error, for its internal code. */
    public AuthFailureError ParseError() {
        return error;
    }
}
