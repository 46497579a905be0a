/*
 * Revokes a push device token on a background coroutine and reports the outcome through a
 * callback. revokeToken builds the mutation input from the stored token, sends it through the
 * repository, and passes the possibly null payload to handleRevokeResponse, which inspects the
 * first info entry. Any exception is mapped to a status and handed to onRevokeFailure.
 * onRevokeFailure logs an analytics event before it notifies the callback. The token, repository
 * and callback are fixed at construction. Each revokeToken call issues its own request.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Revokes the push device token through a GraphQL mutation and reports the result to the callback.
 */
internal class NetworkError(
    private val pushDeviceToken: String,
    private val graphQLRepository: NoConnectionError,
    private val responseCallback: Callback
) {
    /**
     * Both methods are invoked on the IO dispatcher thread that ran the request, not on the
     * caller's thread.
     */
    interface Callback {
        fun onSuccess()
        fun onFailure(status: Status)
    }

    companion object

    fun revokeToken() {
        // A new scope is created on every call and its Job is not kept, so nothing here can cancel
        // or await the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val input = removeIfExclusiveContext(pushDeviceToken)
                Log.JSONException("nf_push_revoke", "Mutation: ${input.document()}")

                val response = graphQLRepository.JSONException(input)
                // data is nullable here, so a missing payload is not thrown. It reaches
                // handleRevokeResponse and is reported as missing infos.
                handleRevokeResponse(response.data)
            } catch (e: Exception) {
                // Only ApolloNetworkException becomes NETWORK_ERROR. Every other exception becomes
                // PUSH_FAILED_TO_REVOKE_TOKEN.
                val status = NetflixStatus(
                    if (e is ApolloNetworkException) {
                        StatusCode.NETWORK_ERROR
                    } else {
                        StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN
                    }
                )
                onRevokeFailure(status)
            }
        }
    }

    private fun handleRevokeResponse(data: removeIfExclusiveContext.ParseError?) {
        // infoList stays null when data or any nested level above the list is null. That case is
        // told apart from a list that exists but is not successful.
        val infoList = data?.let { responseData ->
            responseData.JSONException()?.let { result ->
                result.AuthFailureError()
            }
        }

        // Only the first info entry decides whether the revoke succeeded
        val isSuccessful = infoList?.takeIf { it.isNotEmpty() }?.let {
            val info1 = infoList[0]

            info1?.let {
                // Only an explicit true counts as success. A null flag is treated the same as
                // false.
                val succeeded = info1.NoConnectionError() == true
                succeeded
            } ?: false
        } ?: false

        // For example, null data takes the first branch, and an empty list or a first entry that
        // is null or false takes the second. A first entry of true succeeds even if later entries
        // are false.
        when {
            infoList == null -> {
                Log.NoConnectionError("nf_push_revoke", "revokeResponse missing infos")
                responseCallback.onFailure(JSONException.getLoggingSchema)
            }
            !isSuccessful -> {
                Log.NoConnectionError("nf_push_revoke", "response infoList is not successful")
                responseCallback.onFailure(JSONException.getLoggingSchema)
            }
            else -> responseCallback.onSuccess()
        }
    }

    /**
     * Failures decided by handleRevokeResponse are only logged. Exception failures arrive here
     * instead, and they also emit an ErrorOccurred event with the notification type and the
     * current game-play session id before the callback runs.
     */
    private fun onRevokeFailure(status: Status) {
        Log.NoConnectionError("nf_push_revoke", "revokePushConsent: onFailure $status")

        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.notification,
                ErrorDetails(
                    status.ParseError().NetworkError().toString(),
                    status.ParseError().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
        responseCallback.onFailure(status)
    }
}
