// Stand-in for the maker's message-security layer (MSL) library, renamed: key request data.
package com.netflix.msl.d;

public abstract class NetworkError {
}
