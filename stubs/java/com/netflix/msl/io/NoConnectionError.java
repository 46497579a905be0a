// Stand-in for the maker's message-security layer (MSL) library, renamed: the timeout of a request, as a Volley retry policy (plain: Volley carries the requests).
package com.netflix.msl.io;

import com.android.volley.DefaultRetryPolicy;

public class NoConnectionError extends DefaultRetryPolicy {

    public NoConnectionError(int timeoutMs) {
        super(timeoutMs, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
