// Stand-in for the hidden-string decoder com.netflix.mediaclient.b.ServerError: the code's own
// strings and class names that it returns are hidden, and this stand-in decodes none of them. Every
// lookup throws, so each step that passes through a hidden lookup stops there.
package com.netflix.mediaclient.b;

public final class ServerError {
    private ServerError() {
    }

    /**
     * The hidden value with this index, length and key. Never decoded here: always throws.
     */
    public static Object AuthFailureError(int index, int length, char key) {
        throw new UnsupportedOperationException("Hidden string (" + index + ", " + length + ", "
                + (int) key + ") is not decoded: the hidden-string decoder is a stand-in that decodes nothing");
    }
}
