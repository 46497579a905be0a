/*
 * Sends a check-access GraphQL mutation for the current user on an IO coroutine and reports the
 * outcome to a callback on the main thread. The constructor builds the request once. Each
 * checkAccess call runs that request through the user agent. A successful response is mapped by
 * toAuthFailure into an AuthFailureError and passed to the callback's ParseError. Apollo failures
 * end either in a forced-logout AuthFailureError or in a NetflixStatus passed to the callback's
 * NoConnectionError.
 */
package com.netflix.mediaclient.service.user.a.c

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError
import com.netflix.mediaclient.util.logEvent
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$ErrorReporter`
import com.netflix.nfgsdk.internal.graphql.data.b.getSession
import com.netflix.nfgsdk.internal.graphql.data.b.resetSequence
import com.netflix.nfgsdk.internal.graphql.data.eventAdded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the NGP check-access request for the current user and reports the result to a callback.
 */
class NetworkError(
    private val userAgent: UserAgent,
    ngpToken: String,
    gamerAccessToken: String?
) {
    /**
     * Built once, so the play session id is read when this object is constructed, and every later
     * checkAccess call reuses it.
     */
    val accessRequest: eventAdded = eventAdded(
        ngpToken,
        gamerAccessToken,
        NetflixPlatformProvider.gamePlaySessionId
    )

    fun checkAccess(gameCheckAccessCallback: com.netflix.nfgsdk.internal.g.NetworkError) {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch {
            // Kept as INTERNAL_ERROR when an ApolloException is neither an unauthenticated
            // response nor a network failure.
            var callbackStatus: StatusCode = StatusCode.INTERNAL_ERROR
            // Stays null if the request itself throws, so the UNAUTHENTICATED check below can only
            // match when a response arrived.
            var apolloResponse: ApolloResponse<eventAdded.NoConnectionError>? = null

            try {
                apolloResponse = userAgent.ParseError().JSONException(
                    accessRequest as Mutation<eventAdded.NoConnectionError>
                )
                // In Apollo, dataAssertNoErrors throws an ApolloException when the response has
                // errors or no data, which sends control to the catch block with apolloResponse
                // already set.
                val data = apolloResponse.dataAssertNoErrors as eventAdded.NoConnectionError
                val status = data.NoConnectionError()
                // A null status is passed through, so the callback receives ParseError(null)
                // rather than an error object.
                val checkAccessError = if (status != null) {
                    toAuthFailure(status)
                } else null
                withContext(Dispatchers.Main) { gameCheckAccessCallback.ParseError(checkAccessError) }
                return@launch
            } catch (apolloException: ApolloException) {
                Log.NoConnectionError(TAG, "ApolloException ${apolloException.localizedMessage} cause: ${apolloException.cause}")

                // An unauthenticated error in the response forces a logout
                if (apolloResponse?.errors?.any { error ->
                        error.extensions?.get("errorType") == "UNAUTHENTICATED"
                    } == true
                ) {
                    callbackStatus = StatusCode.NGP_ACCESS_FORCE_LOGOUT
                    withContext(Dispatchers.Main) {
                        gameCheckAccessCallback.ParseError(
                            AuthFailureError(NetflixStatus(callbackStatus), null, null, null, null)
                        )
                    }
                    return@launch
                } else if (apolloException is ApolloNetworkException) {
                    // Only network exceptions are translated into a specific status. Every other
                    // ApolloException keeps the default status.
                    callbackStatus = logEvent.ParseError(apolloException)
                }
            }

            Log.JSONException(TAG, "NgpCheckAccessRequest status: $callbackStatus")
            withContext(Dispatchers.Main) {
                gameCheckAccessCallback.NoConnectionError(NetflixStatus(callbackStatus))
            }
        }
    }

    /**
     * Picks the overall status by comparing the response's type string against enum names. It
     * fills only the detail fields that belong to the matched branch.
     */
    private fun toAuthFailure(
        data: eventAdded.Request
    ): AuthFailureError {
        var model: String? = null
        var rootError: String? = null
        var innerError: AuthFailureError.ParseError? = null
        var cancelError: AuthFailureError.NoConnectionError? = null

        // Any unmatched type string yields JSONException.shouldSample, with all four detail fields
        // left null.
        val status = when (data.NetworkError()) {
            com.netflix.nfgsdk.internal.graphql.data.b.logEvent.NetworkError.NetworkError().name -> {
                val apiError = data.AuthFailureError()
                model = apiError?.NetworkError()?.NetworkError()
                // At most one of rootError or innerError is set, depending on the inner error's
                // type. An unrecognised type leaves both null.
                apiError?.NoConnectionError()?.let { apiInnerError ->
                    when (apiInnerError.JSONException()) {
                        resetSequence.JSONException.AuthFailureError().name -> {
                            rootError = apiInnerError.NetworkError()?.NetworkError()
                        }
                        `Platform$ErrorReporter`.ParseError.AuthFailureError().name -> {
                            val apiCancelError = apiInnerError.NoConnectionError()
                            innerError = AuthFailureError.ParseError(
                                apiCancelError?.JSONException()?.NetworkError(),
                                apiCancelError?.NetworkError()?.NoConnectionError()
                            )
                        }
                        else -> {}
                    }
                }
                JSONException.AuthFailureError
            }
            getSession.ParseError.NetworkError().name -> {
                // The cast assumes this branch always carries an eventAdded.values. Any other type
                // throws ClassCastException, which the ApolloException catch in checkAccess does
                // not handle.
                val apiCancelError = data.ParseError() as eventAdded.values
                cancelError = AuthFailureError.NoConnectionError(
                    apiCancelError.AuthFailureError().AuthFailureError(),
                    apiCancelError.NetworkError()?.AuthFailureError()
                )
                JSONException.AuthFailureError
            }
            else -> JSONException.shouldSample
        }

        // Any field not assigned by the chosen branch is passed as null.
        return AuthFailureError(
            status,
            model,
            rootError,
            innerError,
            cancelError
        )
    }

    companion object {
        /**
         * Used as the tag for both log calls in checkAccess.
         */
        private const val TAG = "nf_gameAccess"
    }
}
