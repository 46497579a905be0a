// Stand-in for the maker's message-security layer (MSL) library, renamed: holds the type of a service-token crypto context.
package com.netflix.msl.a;

public final class Request {

    private Request() {
    }

    /** A service-token crypto context. */
    public abstract static class ResourceLocationType extends EventSender {
    }
}
