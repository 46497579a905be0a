// Stand-in for the maker's message-security layer (MSL) library, renamed: receives the header fields of a response.
package com.netflix.msl.client.b;

import java.util.List;
import java.util.Map;

public interface AuthFailureError {

    void AuthFailureError(Map<String, List<String>> headerFields);
}
