// Stand-in for the maker's Volley fork (no-cache): hands on to the served com.android.volley.toolbox.NoCache.
package com.netflix.android.volley.b;

public class valueOf extends com.android.volley.toolbox.NoCache implements com.netflix.android.volley.JSONException {
}
