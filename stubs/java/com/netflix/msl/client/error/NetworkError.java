// Stand-in for the maker's message-security layer (MSL) library, renamed: one kind of MSL error from the server and its wrapper.
package com.netflix.msl.client.error;

public class NetworkError extends NoConnectionError {

    /** The kind of error this wrapper stands for. */
    public static final com.netflix.msl.AuthFailureError AuthFailureError = new com.netflix.msl.AuthFailureError(6, "MSL error 6.");

    public NetworkError(com.netflix.msl.b.NoConnectionError error, com.netflix.msl.client.JSONException client) {
        super(error, client);
    }
}
