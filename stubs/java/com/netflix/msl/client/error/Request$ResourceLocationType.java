// Stand-in for the maker's message-security layer (MSL) library, renamed: one kind of MSL error from the server and its wrapper.
package com.netflix.msl.client.error;

public class Request$ResourceLocationType extends NoConnectionError {

    /** The kind of error this wrapper stands for. */
    public static final com.netflix.msl.AuthFailureError ParseError = new com.netflix.msl.AuthFailureError(4, "MSL error 4.");

    public Request$ResourceLocationType(com.netflix.msl.b.NoConnectionError error, com.netflix.msl.client.JSONException client) {
        super(error, client);
    }
}
