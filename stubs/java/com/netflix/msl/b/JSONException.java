// Stand-in for the maker's message-security layer (MSL) library, renamed: the message-service side a controller forwards to.
package com.netflix.msl.b;

import java.util.Set;

public interface JSONException {

    /** The registered senders. */
    Set<com.netflix.msl.i.NetworkError> EventSender();

    /** Handles the call for a named sender with the given flags. */
    void ParseError(String name, boolean status, boolean authentication);
}
