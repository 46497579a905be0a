// Stand-in for the obfuscator runtime's shared state com.b.d.send: the lock and the counters that
// the project's own inline string decoders use. It holds fields alone and decodes nothing.
package com.b.d;

public final class send {
    public static final Object AuthFailureError = new Object();
    public static int NetworkError;
    public static int ParseError;

    private send() {
    }
}
