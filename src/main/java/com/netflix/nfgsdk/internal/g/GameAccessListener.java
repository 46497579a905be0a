package com.netflix.nfgsdk.internal.g;

import com.netflix.mediaclient.android.app.Status;

/**
 * Game entitlement verification event callback
 */
public interface GameAccessListener {

    /**
     * Called for successful game access check request.
     * @param gameAccessResponse check game access response
     */
    void onSuccess(com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError gameAccessResponse);

    /**
     * Called for game access check request error.
     * @param statusCode error status code
     */
    void onError(Status statusCode);
}
