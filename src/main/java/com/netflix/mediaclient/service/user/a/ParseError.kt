/*
 * Requests a new SSO token over GraphQL on a Dispatchers.IO coroutine and hands it to the
 * Callback. Each createSsoToken() call builds and logs a fresh query, runs it with
 * dataAssertNoErrors and reads the token from the result. Any exception goes to deliverError. A
 * network exception becomes a NETWORK_ERROR status; any other exception passes null, which
 * deliverError replaces with a default status. It then logs an identity error event and calls
 * onError with that non-null status.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError as GraphQLRepository

class ParseError(
    private val graphQLRepository: GraphQLRepository,
    private val callback: Callback
) {
    /**
     * Methods are invoked from a Dispatchers.IO thread.
     */
    interface Callback {
        /**
         * Token received.
         *
         * @param token the newly received SSO token
         */
        fun onSuccess(token: String)

        /**
         * Request failed.
         *
         * @param status status of the failure
         */
        fun onError(status: Status?)
    }

    fun createSsoToken() {
        // A fresh scope is created per call and is not retained or cancelled.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                val query = reinitForVppa()
                Log.NetworkError("nf_sso_CreateSSOTokenRequest", "Query ${query.document()}")

                // The chain throws on GraphQL errors or missing data, so only a successful
                // response reaches deliverToken.
                val ssoToken = graphQLRepository.JSONException(query)
                    .dataAssertNoErrors
                    .NoConnectionError()

                deliverToken(ssoToken)
            } catch (e: Exception) {
                Log.ParseError(
                    "nf_sso_CreateSSOTokenRequest",
                    e.localizedMessage ?: "",
                    e
                )
                // Null marks a non-network failure; deliverError substitutes
                // JSONException.Platform for it.
                deliverError(
                    if (e is ApolloNetworkException)
                        NetflixStatus(StatusCode.NETWORK_ERROR)
                    else
                        null
                )
            }
        }
    }

    /**
     * This runs inside the try, so if onSuccess throws, the catch also calls onError for the same
     * request.
     */
    private fun deliverToken(token: String) {
        callback.onSuccess(token)
    }

    private fun deliverError(status: Status?) {
        // The parameter is nullable, but onError always receives a non-null status because of this
        // fallback.
        val localStatus = status ?: JSONException.Platform
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                Error(
                    localStatus.ParseError().name,
                    localStatus.ParseError().NetworkError().toString(),
                    false,
                    null
                )
            )
        )
        callback.onError(localStatus)
    }
}
