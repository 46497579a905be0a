// Stand-in for the maker's message-security layer (MSL) library, renamed: the MSL client the factory in msl/client/Request.kt builds.
package com.netflix.msl.client;

public interface ServerError {
}
