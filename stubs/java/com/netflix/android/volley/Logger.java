// Stand-in for the maker's Volley fork (request queue): hands on to the served com.android.volley.RequestQueue.
package com.netflix.android.volley;

public class Logger extends com.android.volley.RequestQueue {

    public Logger(JSONException cache, com.android.volley.Network network, int threadPoolSize) {
        super(cache, network, threadPoolSize);
    }

    /** Starts the dispatchers. */
    public void ParseError() {
        start();
    }

    /** Adds a request to the queue. */
    public void NoConnectionError(Request<?> request) {
        add(request);
    }
}
