// Stand-in for the maker's message-security layer (MSL) library, renamed: the MSL environment a client works in.
package com.netflix.msl.client.c;

public interface ServerError {
}
