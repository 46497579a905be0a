// Stand-in for the maker's Volley fork (cache): the served com.android.volley.Cache under the fork's name.
package com.netflix.android.volley;

public interface JSONException extends com.android.volley.Cache {
}
