// Stand-in for the maker's message-security layer (MSL) library, renamed: a message debug context.
package com.netflix.msl.b;

public interface valueOf {
}
