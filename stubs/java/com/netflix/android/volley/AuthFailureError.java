// Stand-in for the maker's Volley fork (auth failure error): hands on to the served com.android.volley.AuthFailureError.
package com.netflix.android.volley;

public class AuthFailureError extends com.android.volley.AuthFailureError {

    public AuthFailureError() {
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(String message, Exception cause) {
        super(message, cause);
    }
}
