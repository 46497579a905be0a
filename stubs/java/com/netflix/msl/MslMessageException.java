// Stand-in for the maker's message-security layer (MSL) library, renamed: a message failure.
package com.netflix.msl;

public class MslMessageException extends MslException {

    public MslMessageException(AuthFailureError error, String details) {
        super(error, details);
    }
}
