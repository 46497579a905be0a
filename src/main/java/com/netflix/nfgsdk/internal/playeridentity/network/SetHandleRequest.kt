/*
 * Sends a mutation to change the player's handle and turns the outcome into a Result holding a
 * status plus, at most, either the handle payload or alert fields. execute runs the mutation
 * through the user agent. An ApolloException at that stage yields a status from statusFor with no
 * response. Otherwise resultFrom picks the status by matching the returned typename. An
 * ApolloException raised while reading the response is mapped by statusFor using that response's
 * errors.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementEvent
import com.netflix.nfgsdk.internal.graphql.data.b.LocalNotificationScheduled
import com.netflix.nfgsdk.internal.graphql.data.b.Presented
import com.netflix.nfgsdk.internal.graphql.data.b.PushNotificationAcknowledged
import com.netflix.nfgsdk.internal.graphql.data.endSession
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.AuthFailureError

/**
 * Request a change of user handle. Additionally, this may also return an Alert if any validation
 * errors occurred.
 */
class SetHandleRequest(
    private val userAgent: UserAgent,
    private val handle: String
) {
    /** The mutation to perform. */
    private val mutation = endSession(handle)

    /**
     * Every path in resultFrom fills at most one of handle and alert. Both stay null on any
     * exception or unknown typename.
     */
    data class Result(
        val status: AuthFailureError,
        private val handle: endSession.ServerError?,
        val alert: AlertFields?
    )

    /**
     * Two separate try blocks are needed: only once a response exists can statusFor inspect its
     * error list to tell an unavailable server from other failures.
     */
    suspend fun execute(): Result {
        val apolloResponse = try {
            userAgent.ParseError().JSONException(mutation)
        } catch (e: ApolloException) {
            Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
            return Result(e.statusFor(), null, null)
        }

        return try {
            apolloResponse.resultFrom()
        } catch (e: ApolloException) {
            Log.NoConnectionError(TAG, "ApolloException ${e.localizedMessage}")
            Result(e.statusFor(apolloResponse), null, null)
        }
    }

    private fun ApolloResponse<*>.resultFrom(): Result {
        // dataAssertNoErrors throws an ApolloException when the response has errors or no data,
        // which execute catches and maps through statusFor.
        val data = (dataAssertNoErrors as endSession.NetworkError).ParseError()

        // The value from data?.ParseError() is compared with names from four types. Null data or
        // any unmatched value falls to else and yields Unknown.
        return when (data?.ParseError()) {
            AchievementEvent.JSONException.ParseError().name -> {
                // Only the Ok branch carries the handle payload, and it carries no alert.
                Result(AuthFailureError.Ok, data?.JSONException()?.ParseError(), null)
            }
            LocalNotificationScheduled.NetworkError.ParseError().name -> {
                // The moderation, unavailable and validation branches each return alert fields
                // read from their own part of data, never the handle.
                Result(AuthFailureError.ModerationError, null, data?.AuthFailureError()?.ParseError()?.NetworkError())
            }
            PushNotificationAcknowledged.AuthFailureError.NetworkError().name -> {
                Result(AuthFailureError.UnavailableError, null, data?.NetworkError()?.ParseError()?.AuthFailureError())
            }
            Presented.JSONException.AuthFailureError().name -> {
                Result(AuthFailureError.ValidationError, null, data?.NoConnectionError()?.NetworkError()?.NetworkError())
            }
            else -> {
                Log.NoConnectionError(TAG, "Unknown typename: ${data?.ParseError()}")
                Result(AuthFailureError.Unknown, null, null)
            }
        }
    }

    /**
     * Starts at ServerInternalError. A network exception wins outright; otherwise any response
     * error whose extensions map errorType to "UNAVAILABLE" gives ServerUnavailableError. For
     * example, errors tagged "BAD" then "UNAVAILABLE" give ServerUnavailableError. With a null
     * response, only the exception type matters.
     */
    private fun ApolloException.statusFor(response: ApolloResponse<*>? = null): AuthFailureError {
        var status = AuthFailureError.ServerInternalError
        if (this is ApolloNetworkException) {
            status = AuthFailureError.NetworkError
        } else if (response?.errors.isNullOrEmpty().not()) {
            response?.errors?.forEach { error ->
                if (error.extensions?.get("errorType") == "UNAVAILABLE") {
                    status = AuthFailureError.ServerUnavailableError
                    return@forEach
                }
            }
        }
        return status
    }

    companion object {
        private const val TAG = "nf_SetHandleRequest"
    }
}
