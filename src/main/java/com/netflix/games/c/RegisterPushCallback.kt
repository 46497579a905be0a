/*
 * Delivers the outcome of a push-token registration to a suspended caller. Each callback first
 * logs through the owning Request, then resumes the continuation with Result.success, so a failure
 * arrives as an error value rather than as a thrown exception.
 */
package com.netflix.games.c

import com.netflix.mediaclient.android.app.Status
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

internal class RegisterPushCallback internal constructor(
    private val owner: Request,
    private val continuation: Continuation<com.netflix.games.AuthFailureError<Unit, com.netflix.games.c.ParseError.NetworkError>>
) : com.netflix.mediaclient.service.msg.ParseError.Callback {

    override fun onFailure(status: Status) {
        this.owner.ParseError("onRegisterPushDeviceTokenFailure $status")
        // The error keeps both parts of the status: a failing status yields
        // NoConnectionError(statusCode, statusMessage).
        val statusCode = status.ParseError().NetworkError()
        val statusMessage = status.NetworkError()
        this.continuation.resumeWith(Result.success(com.netflix.games.AuthFailureError.NetworkError(com.netflix.games.c.ParseError.NetworkError.NoConnectionError(statusCode, statusMessage))))
    }

    override fun onSuccess() {
        this.owner.ParseError("onRegisterPushDeviceTokenSuccessful")
        this.continuation.resumeWith(Result.success(com.netflix.games.AuthFailureError.AuthFailureError_2(Unit)))
    }
}
