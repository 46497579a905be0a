// Stand-in for the obfuscator runtime's shared state com.b.d.Request: the locks, counters and chars
// that the project's own inline string decoders use. It holds fields alone and decodes nothing.
package com.b.d;

public final class Request {
    public static final Object NetworkError = new Object();
    public static int ParseError;

    private Request() {
    }

    public static final class ResourceLocationType {
        public static final Object AuthFailureError = new Object();
        public static char JSONException;
        public static int NetworkError;
        public static int NoConnectionError;

        private ResourceLocationType() {
        }
    }
}
