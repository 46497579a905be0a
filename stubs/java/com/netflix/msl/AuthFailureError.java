// Stand-in for the maker's message-security layer (MSL) library, renamed: an MSL error (internal code and message) and the errors the callers name.
package com.netflix.msl;

public final class AuthFailureError {

    /** Signing is not supported by the crypto context. */
    public static final AuthFailureError sendPriority = new AuthFailureError(1, "Signing is not supported.");
    /** Verifying is not supported by the crypto context. */
    public static final AuthFailureError TimeoutError = new AuthFailureError(2, "Verifying is not supported.");
    /** The entity authentication scheme is not supported for this device. */
    public static final AuthFailureError getErrorReporter = new AuthFailureError(3, "Entity authentication scheme not supported.");

    private final int internalCode;
    private final String message;

    public AuthFailureError(int internalCode, String message) {
        this.internalCode = internalCode;
        this.message = message;
    }

    /** The internal code. */
    public int NoConnectionError() {
        return internalCode;
    }

    /** The message. */
    public String JSONException() {
        return message;
    }
}
