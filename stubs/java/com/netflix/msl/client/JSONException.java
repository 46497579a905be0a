// Stand-in for the maker's message-security layer (MSL) library, renamed: an MSL client and its channel to the server URL.
package com.netflix.msl.client;

import com.netflix.msl.io.addContext;

public class JSONException {

    private final ParseError channel;

    public JSONException(ParseError channel) {
        this.channel = channel;
    }

    /** The channel. */
    public ParseError sendPriority() {
        return channel;
    }

    /** The channel to the MSL server. */
    public static final class ParseError {

        /** The MSL URL, or null when not known. */
        public final addContext JSONException;

        public ParseError(addContext url) {
            this.JSONException = url;
        }
    }
}
