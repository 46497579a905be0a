// Stand-in for the obfuscator runtime's shared state com.b.d.valueOf: the lock, counters and chars
// that the project's own inline string decoders use. It holds fields alone and decodes nothing.
package com.b.d;

public final class valueOf {
    public static final Object ServerError = new Object();
    public static char AuthFailureError;
    public static int JSONException;
    public static byte NetworkError;
    public static int NoConnectionError;
    public static char ParseError;

    private valueOf() {
    }
}
