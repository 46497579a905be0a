// Stand-in for the maker's message-security layer (MSL) library, renamed: an MSL error from the server, wrapped for the client.
package com.netflix.msl.client.error;

import com.netflix.msl.MslException;

public class NoConnectionError extends MslException {

    private final com.netflix.msl.client.JSONException client;

    public NoConnectionError(com.netflix.msl.b.NoConnectionError error, com.netflix.msl.client.JSONException client) {
        super(error.AuthFailureError(), error.values());
        this.client = client;
    }
}
