// Stand-in for the maker's message-security layer (MSL) library, renamed: the session of an MSL client.
package com.netflix.msl.client.a;

public final class AuthFailureError implements NetworkError {

    private final com.netflix.msl.client.JSONException client;

    public AuthFailureError(com.netflix.msl.client.JSONException client) {
        this.client = client;
    }
}
