// Stand-in for the maker's message-security layer (MSL) library, renamed: user authentication data.
package com.netflix.msl.g;

public abstract class AuthFailureError {
}
