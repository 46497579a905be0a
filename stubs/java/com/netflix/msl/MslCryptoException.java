// Stand-in for the maker's message-security layer (MSL) library, renamed: a crypto failure.
package com.netflix.msl;

public class MslCryptoException extends MslException {

    public MslCryptoException(AuthFailureError error, String details) {
        super(error, details);
    }
}
