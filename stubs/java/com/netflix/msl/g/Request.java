// Stand-in for the maker's message-security layer (MSL) library, renamed: user reauthentication data made of two stored credentials.
package com.netflix.msl.g;

public final class Request extends AuthFailureError {

    private final String first;
    private final String second;

    public Request(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
