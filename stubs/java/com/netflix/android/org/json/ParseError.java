// Stand-in for the maker's renamed copy of org.json (JSONArray): hands on to the served
// org.json.JSONArray; nested objects and arrays come back under the copy's names.
package com.netflix.android.org.json;

public class ParseError extends org.json.JSONArray {

    public ParseError(String json) throws JSONException {
        this(parse(json));
    }

    ParseError(org.json.JSONArray source) throws JSONException {
        try {
            for (int i = 0; i < source.length(); i++) {
                put(source.get(i));
            }
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** The number of values. */
    public int AuthFailureError() {
        return length();
    }

    /** The value at an index; nested objects and arrays are given as this copy's types. */
    public Object AuthFailureError(int index) throws JSONException {
        try {
            return NetworkError.copyOf(get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    private static org.json.JSONArray parse(String json) throws JSONException {
        try {
            return new org.json.JSONArray(json);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
