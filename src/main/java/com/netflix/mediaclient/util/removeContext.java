package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;

/**
 * Main-thread helpers: the main thread's handler and checks of the calling thread.
 */
public final class removeContext {
    /**
     * Handler of the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler NoConnectionError = handler;

    private removeContext() {
    }

    /**
     * True when called on the main thread.
     */
    public static boolean AuthFailureError() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Logs an error, with the caller's stack, when not called on the main thread.
     */
    public static void NetworkError() {
        if (!AuthFailureError()) {
            Log.ParseError("nf_threadutils", new IllegalStateException("Not on the main thread"),
                    "Called on " + Thread.currentThread().getName() + ", expected the main thread");
        }
    }
}
