// Stand-in for the maker's message-security layer (MSL) library, renamed: the further entity authentication schemes.
package com.netflix.msl.e;

public final class Request$ResourceLocationType extends ServerError {

    /** A second scheme bound to the device id. */
    public static final ServerError Request = new Request$ResourceLocationType("DEVICE_2");
    /** A scheme not bound to the device id. */
    public static final ServerError NetworkError = new Request$ResourceLocationType("NONE");
    /** A second scheme not bound to the device id. */
    public static final ServerError values = new Request$ResourceLocationType("NONE_2");

    private Request$ResourceLocationType(String name) {
        super(name);
    }
}
