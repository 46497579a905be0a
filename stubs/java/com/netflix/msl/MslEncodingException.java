// Stand-in for the maker's message-security layer (MSL) library, renamed: an encoding failure.
package com.netflix.msl;

public class MslEncodingException extends MslException {

    public MslEncodingException(AuthFailureError error, String details) {
        super(error, details);
    }
}
