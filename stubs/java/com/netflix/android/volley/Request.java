// Stand-in for the maker's Volley fork (request base): hands on to the served com.android.volley.Request.
package com.netflix.android.volley;

import java.net.HttpURLConnection;

public abstract class Request<T> extends com.android.volley.Request<T> {

    public Request(int method, String url, com.android.volley.Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * Sees each connection the stack opens for this request before it is used; does nothing
     * unless a subclass needs the connection.
     */
    public void JSONException(HttpURLConnection connection) {
    }
}
