// Stand-in for the maker's message-security layer (MSL) library, renamed: a registered sender: name and two flags.
package com.netflix.msl.i;

public interface NetworkError {

    String JSONException();

    boolean Request$ResourceLocationType();

    boolean ServerError();
}
