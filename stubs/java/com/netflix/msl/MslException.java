// Stand-in for the maker's message-security layer (MSL) library, renamed: the base of the MSL exceptions.
package com.netflix.msl;

public class MslException extends Exception {

    private final AuthFailureError error;

    public MslException(AuthFailureError error, String details) {
        super(error.JSONException() + " " + details);
        this.error = error;
    }

    /** The MSL error. */
    public AuthFailureError AuthFailureError() {
        return error;
    }
}
