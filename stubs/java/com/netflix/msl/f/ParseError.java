// Stand-in for the maker's message-security layer (MSL) library, renamed: checks that an entity may use an authentication scheme.
package com.netflix.msl.f;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.e.ServerError;

public interface ParseError {

    void NetworkError(String entity, ServerError scheme) throws MslEntityAuthException;
}
