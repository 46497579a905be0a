// Stand-in for the maker's message-security layer (MSL) library, renamed: the MSL client configuration: environment and header callback.
package com.netflix.msl.client.c;

public final class JSONException {

    private final ServerError environment;
    private final Request$ResourceLocationType headerCallback;

    public JSONException(ServerError environment, Request$ResourceLocationType headerCallback) {
        this.environment = environment;
        this.headerCallback = headerCallback;
    }
}
