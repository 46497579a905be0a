/*
 * Delivers the outcome of a push-token revocation to a suspended caller, logging each outcome
 * through the owning Request before resuming. Both paths resume with Result.success, so a failed
 * revoke surfaces as an error value and never as a thrown exception.
 */
package com.netflix.games.c

import com.netflix.mediaclient.android.app.Status
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

internal class RevokePushCallback internal constructor(
    private val owner: Request,
    private val continuation: Continuation<com.netflix.games.AuthFailureError<Unit, com.netflix.games.c.ParseError.JSONException>>
) : com.netflix.mediaclient.service.msg.NetworkError.Callback {

    override fun onFailure(status: Status) {
        this.owner.ParseError("onRevokePushConsentFailure $status")
        val statusCode = status.ParseError().NetworkError()
        val statusMessage = status.NetworkError()
        // Status code and message are kept together in the JSONException.NetworkError error.
        this.continuation.resumeWith(Result.success(com.netflix.games.AuthFailureError.NetworkError(com.netflix.games.c.ParseError.JSONException.NetworkError(statusCode, statusMessage))))
    }

    override fun onSuccess() {
        this.owner.ParseError("onRevokePushConsentSuccessful")
        this.continuation.resumeWith(Result.success(com.netflix.games.AuthFailureError.AuthFailureError_2(Unit)))
    }
}
