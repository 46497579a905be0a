// Stand-in for the maker's message-security layer (MSL) library, renamed: gives the MSL client configuration.
package com.netflix.msl.client.c;

public interface AuthFailureError {

    JSONException ParseError();
}
