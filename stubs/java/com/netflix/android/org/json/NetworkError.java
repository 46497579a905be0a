// Stand-in for the maker's renamed copy of org.json (JSONObject): hands on to the served
// org.json.JSONObject; nested objects and arrays come back under the copy's names.
package com.netflix.android.org.json;

import java.util.Iterator;

public class NetworkError extends org.json.JSONObject {

    /** The value that stands for JSON null. */
    public static final Object AuthFailureError = org.json.JSONObject.NULL;

    public NetworkError(String json) throws JSONException {
        this(parse(json));
    }

    NetworkError(org.json.JSONObject source) throws JSONException {
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String name = it.next();
                put(name, source.get(name));
            }
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** The names of the members. */
    public Iterator<String> AuthFailureError() {
        return keys();
    }

    /** The value of a member; nested objects and arrays are given as this copy's types. */
    public Object AuthFailureError(String name) throws JSONException {
        try {
            return copyOf(get(name));
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    static Object copyOf(Object value) throws JSONException {
        if (value instanceof org.json.JSONObject && !(value instanceof NetworkError)) {
            return new NetworkError((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray && !(value instanceof ParseError)) {
            return new ParseError((org.json.JSONArray) value);
        }
        return value;
    }

    private static org.json.JSONObject parse(String json) throws JSONException {
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
