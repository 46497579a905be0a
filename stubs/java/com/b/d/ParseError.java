// Stand-in for the obfuscator runtime's shared state com.b.d.ParseError: the lock and the counter
// that the project's own inline string decoders use. It holds fields alone and decodes nothing.
package com.b.d;

public final class ParseError {
    public static final Object JSONException = new Object();
    public static int NetworkError;

    private ParseError() {
    }
}
