// Stand-in for the maker's message-security layer (MSL) library, renamed: an HTTP URL that keeps the header fields of each response it gave.
package com.netflix.msl.client.b;

import java.util.List;
import java.util.Map;

public interface values extends com.netflix.msl.io.addContext {

    /** The header fields of the response whose stream has this hash code. */
    Map<String, List<String>> NoConnectionError(int responseHash);
}
