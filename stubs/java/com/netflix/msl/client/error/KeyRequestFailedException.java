// Stand-in for the maker's message-security layer (MSL) library, renamed: a key request that failed.
package com.netflix.msl.client.error;

import com.netflix.msl.AuthFailureError;
import com.netflix.msl.MslException;

public class KeyRequestFailedException extends MslException {

    public KeyRequestFailedException(AuthFailureError error, String details) {
        super(error, details);
    }
}
