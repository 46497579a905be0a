package com.netflix.nfgsdk.internal.g;

import com.netflix.mediaclient.android.app.Status;

/**
 * The game-access check's callback under the names its caller uses: {@link #ParseError} for a
 * response, {@link #NoConnectionError} for a failed request.
 */
public interface NetworkError extends GameAccessListener {

    default void ParseError(com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError gameAccessResponse) {
        onSuccess(gameAccessResponse);
    }

    default void NoConnectionError(Status status) {
        onError(status);
    }
}
