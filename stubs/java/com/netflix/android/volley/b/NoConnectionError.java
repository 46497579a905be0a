// Stand-in for the maker's Volley fork (network speed control switch, debug builds): turns on the
// throttle that b.ServerError applies to response bodies.
package com.netflix.android.volley.b;

public final class NoConnectionError {

    private static volatile boolean enabled;

    private NoConnectionError() {
    }

    /** Turns the speed control on. */
    public static void AuthFailureError() {
        enabled = true;
    }

    static boolean enabled() {
        return enabled;
    }
}
