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
import com.netflix.nfgsdk.internal.graphql.data.b.Operation
import com.netflix.nfgsdk.internal.graphql.data.b.add
import com.netflix.nfgsdk.internal.graphql.data.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError as GraphQLRepository

/**
 * ssoToken is the existing token that is passed into the renewal mutation.
 */
class Request(
    private val graphQLRepository: GraphQLRepository,
    private val ssoToken: String,
    private val callback: Callback
) {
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

    fun renewToken() {
        // A new scope is created per call, with no handle kept for cancellation.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                val query = logEvent(ssoToken)
                Log.JSONException("nf_sso_RenewSSOTokenRequest", "Mutation " + query.document())

                // Using plain .data means GraphQL errors do not throw here. A null data value is
                // passed on and ends in the else branch of handleRenewResult.
                val response = graphQLRepository.JSONException(query)
                    .data

                handleRenewResult(response)
            } catch (e: Exception) {
                Log.ParseError(
                    "nf_sso_RenewSSOTokenRequest",
                    e.localizedMessage ?: ""
                    , e
                )
                deliverError(
                    if (e is ApolloNetworkException)
                        NetflixStatus(StatusCode.NETWORK_ERROR)
                    else
                        null
                )
            }
        }
    }

    private fun handleRenewResult(data: logEvent.NoConnectionError?) {
        // The result type name tells success from failure
        when {
            // Success branch. The !! throws NullPointerException if the token is missing. That
            // exception is caught in renewToken, which calls deliverError(null) and so reports
            // setImp.
            data?.AuthFailureError()?.JSONException() == Operation.JSONException.AuthFailureError().name -> {
                val ssoToken = data?.AuthFailureError()?.ParseError()?.AuthFailureError()!!
                Log.JSONException(
                    "nf_sso_RenewSSOTokenRequest",
                    "SSO token renewed"
                )
                callback.onSuccess(ssoToken)
            }
            // Server-reported failure: a missing error value becomes an empty string before
            // values.JSONException turns it into the status passed to onError.
            data?.AuthFailureError()?.JSONException() == add.JSONException.JSONException().name -> {
                val errorValue = data?.AuthFailureError()?.NetworkError()?.NoConnectionError()?.ParseError()
                val stats = values.JSONException(errorValue ?: "")
                Log.JSONException("nf_sso_RenewSSOTokenRequest", "Failure stats=$stats")
                callback.onError(stats)
            }
            else -> {
                // Neither type name matched, or data was null. Unlike deliverError, this path and
                // the known-failure path call onError without logging an error event.
                Log.NoConnectionError("nf_sso_RenewSSOTokenRequest", "Failure $data, missing reason!")
                callback.onError(JSONException.setImp)
            }
        }
    }

    /**
     * Used only for thrown exceptions. A null status, meaning a non-network failure, falls back to
     * setImp, the same status used for an unrecognised result type.
     */
    private fun deliverError(status: Status?) {
        val localStatus = status ?: JSONException.setImp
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
