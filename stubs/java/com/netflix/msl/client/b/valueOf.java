// Stand-in for the maker's message-security layer (MSL) library, renamed: a message context's extra part (none here).
package com.netflix.msl.client.b;

public interface valueOf {
}
