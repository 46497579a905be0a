// Stand-in for the maker's message-security layer (MSL) library, renamed: receives each response stream with the URL it came from.
package com.netflix.msl.client.b;

import com.netflix.msl.io.addContext;

import java.io.InputStream;

public interface Request$ResourceLocationType {

    void ParseError(addContext url, InputStream response);
}
