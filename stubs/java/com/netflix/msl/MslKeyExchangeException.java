// Stand-in for the maker's message-security layer (MSL) library, renamed: a key exchange failure.
package com.netflix.msl;

public class MslKeyExchangeException extends MslException {

    public MslKeyExchangeException(AuthFailureError error, String details) {
        super(error, details);
    }
}
