// Stand-in for the maker's message-security layer (MSL) library, renamed: an entity authentication scheme.
package com.netflix.msl.e;

public class ServerError {

    /** A scheme bound to the device id. */
    public static final ServerError JSONException = new ServerError("DEVICE");

    private final String name;

    protected ServerError(String name) {
        this.name = name;
    }

    /** The name of the scheme. */
    public String NoConnectionError() {
        return name;
    }
}
