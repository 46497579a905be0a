// Stand-in for the obfuscator runtime's shared state com.b.d.ServerError: the lock and counters
// that the project's own inline string decoders use, and the step that hands them their buffer.
// It decodes nothing: the buffer is the four-char header the decoders skip, followed by the
// encoded chars as they came (the tree's encoded literals are empty, so no text comes out).
package com.b.d;

public final class ServerError {
    public static final Object ParseError = new Object();
    public static int AuthFailureError;
    public static int NetworkError;

    private ServerError() {
    }

    public static char[] NoConnectionError(long key, char[] encoded, int offset) {
        int length = encoded == null ? 0 : encoded.length;
        char[] buffer = new char[4 + length];
        if (length > 0) {
            System.arraycopy(encoded, 0, buffer, 4, length);
        }
        return buffer;
    }
}
