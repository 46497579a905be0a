// Stand-in for the maker's message-security layer (MSL) library, renamed: gives the key request data of a message.
package com.netflix.msl.client;

import com.netflix.msl.MslKeyExchangeException;

public interface values {

    /** The key request data, or null. */
    com.netflix.msl.d.NetworkError Logger() throws MslKeyExchangeException;
}
