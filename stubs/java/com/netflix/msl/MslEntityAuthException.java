// Stand-in for the maker's message-security layer (MSL) library, renamed: an entity authentication failure.
package com.netflix.msl;

public class MslEntityAuthException extends MslException {

    public MslEntityAuthException(AuthFailureError error, String details) {
        super(error, details);
    }
}
