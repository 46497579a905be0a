/*
 * Asks the server whether a handle is available and reduces the answer to a `Result` holding a
 * handle status and optional alert fields. The query is built from the handle at construction.
 * `checkAvailability` sends it and maps the returned typename to Ok, UnavailableError (with
 * fields) or Unknown. If an `ApolloException` is thrown, control falls through to a second stage,
 * which picks NetworkError, ServerUnavailableError or ServerInternalError from the exception type
 * and the response errors.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.resetState
import com.netflix.nfgsdk.internal.graphql.data.b.PushNotificationDismissed
import com.netflix.nfgsdk.internal.graphql.data.b.getEventMostDerivedType
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.AuthFailureError as HandleStatus

class CheckHandleAvailabilityRequest(
    private val userAgent: UserAgent,
    handle: String
) {
    private val query = resetState(handle)

    /**
     * Value holder whose equality covers both status and fields, so two results with the same
     * status but different alert fields are not equal.
     */
    class Result(
        val status: HandleStatus,
        val fields: AlertFields?
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other is Result) {
                status == other.status && (fields == other.fields)
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            // Uses the usual 31-multiplier combination, and null fields count as 0. With a status
            // hash of h and no fields, the hash is 31*h, which keeps it consistent with `equals`.
            result = 31 * result + (fields?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The fields are printed under the label `alert`, not `fields`.
            return "Result(status=$status, alert=$fields)"
        }
    }

    suspend fun checkAvailability(): Result {
        // Declared outside the try so the failure stage can read the errors of a response that
        // arrived before `dataAssertNoErrors` threw. It stays null when the send itself threw.
        var result: ApolloResponse<resetState.NetworkError>? = null
        var exception: ApolloException? = null

        try {
            result = userAgent.ParseError().JSONException(query)
            val handleResult = result.dataAssertNoErrors.ParseError()

            // If `handleResult` is null, both comparisons see null, which never equals a name
            // string, so the result is Unknown.
            if (handleResult?.ParseError() == getEventMostDerivedType.NoConnectionError.ParseError().name) {
                return Result(HandleStatus.Ok, null)
            } else if (handleResult?.ParseError() == PushNotificationDismissed.ParseError.ParseError().name) {
                // The alert fields may be null here, and the status is still UnavailableError.
                val fields = handleResult?.JSONException()?.NetworkError()?.AuthFailureError()
                return Result(HandleStatus.UnavailableError, fields)
            } else {
                Log.NoConnectionError(TAG, "Unknown typename: ${handleResult?.ParseError()}")
                return Result(HandleStatus.Unknown, null)
            }
        } catch (e: ApolloException) {
            Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
            exception = e
        }

        // Map the failure to a handle status.
        var httpStatus = HandleStatus.ServerInternalError

        // A network exception is checked first, so it wins over any server errors.
        if (exception is ApolloNetworkException) {
            // Network error occurred.
            httpStatus = HandleStatus.NetworkError
        } else if (!result?.errors.isNullOrEmpty()) {
            // Server side error occurred.
            result?.errors?.forEach {
                // Any error, not just the first, whose `errorType` extension is "UNAVAILABLE"
                // selects ServerUnavailableError. `return@forEach` only ends this element's
                // lambda, so later errors are still visited, but they can only set the same value.
                if (it.extensions?.get(API_ERROR) == UNAVAILABLE) {
                    httpStatus = HandleStatus.ServerUnavailableError
                    return@forEach
                }
            }
        }
        return Result(httpStatus, null)
    }

    companion object {
        private const val TAG = "nf_CheckHandleAvailabilityRequest"
        /**
         * These two constants are public, unlike `TAG`, so code outside the class can read them.
         */
        const val API_ERROR = "errorType"
        const val UNAVAILABLE = "UNAVAILABLE"
    }
}
