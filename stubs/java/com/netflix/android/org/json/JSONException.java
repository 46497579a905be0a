// Stand-in for the maker's renamed copy of org.json (JSONException): hands on to the served org.json.JSONException.
package com.netflix.android.org.json;

public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
