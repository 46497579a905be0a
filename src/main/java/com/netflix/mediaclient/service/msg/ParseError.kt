/*
 * Registers a push device token, together with the app version name, on a background coroutine and
 * reports the outcome to a callback. registerToken builds the query input and sends it through the
 * repository. It then passes the error-checked payload to handleRegisterResponse, which judges
 * success by the first info entry. Exceptions are mapped to a status and forwarded by
 * onRegisterFailure, which only logs and emits no analytics event.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.shouldSample
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Registers the push device token together with the hosting app version through GraphQL
internal class ParseError(
    private val pushDeviceToken: String,
    private val context: Context,
    private val graphQLRepository: NoConnectionError,
    private val responseCallback: Callback
) {
    interface Callback {
        fun onSuccess()
        fun onFailure(status: Status)
    }

    companion object

    /**
     * This is computed once from the context at construction, so every registerToken call on this
     * instance sends the same version name.
     */
    val appVersionName: String = com.netflix.mediaclient.util.NetworkError.NoConnectionError(context)

    fun registerToken() {
        // The request runs off the caller's thread, so callbacks arrive on an IO dispatcher
        // thread, and the launched Job is not kept.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val input = shouldSample(pushDeviceToken, appVersionName)
                Log.JSONException("nf_push_register", "Query: ${input.document()}")

                val response = graphQLRepository.JSONException(input)
                // dataAssertNoErrors throws when the response has GraphQL errors or no data. Those
                // cases therefore reach the catch with PUSH_FAILED_TO_REGISTER_TOKEN rather than
                // the missing-infos branch.
                handleRegisterResponse(response.dataAssertNoErrors)
            } catch (e: Exception) {
                // Only ApolloNetworkException becomes NETWORK_ERROR. Any other exception becomes
                // PUSH_FAILED_TO_REGISTER_TOKEN, including one thrown by the callback during
                // success handling.
                val status = NetflixStatus(
                    if (e is ApolloNetworkException) {
                        StatusCode.NETWORK_ERROR
                    } else {
                        StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN
                    }
                )
                onRegisterFailure(status)
            }
        }
    }

    private fun handleRegisterResponse(
        data: shouldSample.NoConnectionError
    ) {
        // data cannot be null here, but the list it yields may still be null, and that case
        // selects the missing-infos branch.
        val infoList = data.NoConnectionError().let { result ->
            result.ParseError()
        }

        // Only the first info entry decides whether the registration succeeded
        val isSuccessful = infoList?.takeIf { it.isNotEmpty() }?.let {
            val info1 = infoList[0]

            info1?.let {
                // Only an explicit true succeeds. A null flag counts as failure.
                val succeeded = info1.AuthFailureError() == true
                succeeded
            } ?: false
        } ?: false

        // For example, an empty list or a first entry that is null or false takes the
        // not-successful branch. A list of true then false succeeds because later entries are
        // ignored.
        when {
            infoList == null -> {
                Log.NoConnectionError("nf_push_register", "pushResponse missing infos")
                responseCallback.onFailure(JSONException.getSequence)
            }
            !isSuccessful -> {
                Log.NoConnectionError("nf_push_register", "response infoList is not successful")
                responseCallback.onFailure(JSONException.getSequence)
            }
            else -> responseCallback.onSuccess()
        }
    }

    private fun onRegisterFailure(status: Status) {
        Log.NoConnectionError("nf_push_register", "registerPushConsent: onFailure $status")
        responseCallback.onFailure(status)
    }
}
