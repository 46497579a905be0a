// Stand-in for the maker's message-security layer (MSL) library, renamed: a client session.
package com.netflix.msl.client.a;

public interface NetworkError {
}
