// Stand-in for the maker's message-security layer (MSL) library, renamed: stored keys that could not be restored.
package com.netflix.msl.client.error;

import com.netflix.msl.AuthFailureError;
import com.netflix.msl.MslException;

public class RestoreKeyFailedException extends MslException {

    public RestoreKeyFailedException(AuthFailureError error, String details) {
        super(error, details);
    }
}
