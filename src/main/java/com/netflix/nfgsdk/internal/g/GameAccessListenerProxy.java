/*
 * Relays game-access results to an optional GameAccessListener and logs each result under the tag
 * nf_gameSession. On success it first invokes a public method named NetworkError on the target,
 * through a class returned by ServerError.AuthFailureError, and then forwards the response to the
 * delegate. Errors go only to the delegate. Any failure of the reflective call is rethrown
 * unchecked and skips the delegate.
 */
package com.netflix.nfgsdk.internal.g;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.b.ServerError;

class GameAccessListenerProxy implements NetworkError {
    GameAccessListener delegate;
    Object target;

    public GameAccessListenerProxy(GameAccessListener delegate, Object target) {
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public void onSuccess(com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError gameAccessResponse) {
        Log.ParseError("nf_gameSession", "onCheckGameAccessSuccess " + gameAccessResponse);
        // Forward the response to the target through its reflectively resolved class
        try {
            Class<?> targetClass = (Class<?>) ServerError.AuthFailureError((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 43,
                    View.resolveSize(0, 0) + 331, (char) (47736 - TextUtils.getOffsetAfter("", 0)));
            targetClass.getMethod("NetworkError",
                    com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError.class)
                    .invoke(this.target, new Object[]{gameAccessResponse});
        } catch (Throwable e) {
            // Method.invoke wraps an exception thrown by the called method as its cause, so the
            // cause is rethrown to surface the original; a lookup failure with no cause is
            // rethrown as is.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        GameAccessListener listener = this.delegate;
        if (listener != null) {
            listener.onSuccess(gameAccessResponse);
        }
    }

    @Override
    public void onError(Status statusCode) {
        Log.ParseError("nf_gameSession", "onCheckGameAccessError statusCode=" + statusCode);
        GameAccessListener listener = this.delegate;
        if (listener != null) {
            listener.onError(statusCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables escape without a throws clause; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
