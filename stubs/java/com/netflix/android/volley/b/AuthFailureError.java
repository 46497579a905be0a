// Stand-in for the maker's Volley fork (network speed limit, debug builds): a response body stream
// read no faster than the limit set here.
package com.netflix.android.volley.b;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AuthFailureError extends FilterInputStream {

    private static volatile long bitsPerSecond;

    private final long limit;
    private final long start = System.nanoTime();
    private long bytesRead;

    AuthFailureError(InputStream in, long bitsPerSecond) {
        super(in);
        this.limit = bitsPerSecond;
    }

    /** Sets the limit; zero or less means no limit. */
    public static void AuthFailureError(long speedInBitsPerSecond) {
        bitsPerSecond = speedInBitsPerSecond;
    }

    static long limit() {
        return bitsPerSecond;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            count(n);
        }
        return n;
    }

    /** Sleeps until the bytes read so far fit the limit. */
    private void count(int n) throws IOException {
        bytesRead += n;
        long dueNanos = bytesRead * 8L * 1_000_000_000L / limit;
        long aheadMillis = (dueNanos - (System.nanoTime() - start)) / 1_000_000L;
        if (aheadMillis > 0) {
            try {
                Thread.sleep(aheadMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new java.io.InterruptedIOException("throttled read interrupted");
            }
        }
    }
}
