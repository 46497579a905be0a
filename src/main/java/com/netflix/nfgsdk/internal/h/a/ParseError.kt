package com.netflix.nfgsdk.internal.h.a

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.getTimeInMs
import com.netflix.nfgsdk.internal.h.NetworkError

/**
 * Asks the server for an auto-login token of the given scope for the user agent's current
 * profile (createAutoLoginToken mutation), so a web page opened from the SDK is signed in.
 */
class ParseError(
    private val agent: UserAgent,
    private val scope: getTimeInMs,
) {

    /**
     * Ok with the token, or Unknown with none when the request failed or came back with errors.
     */
    suspend fun requestAutoLoginToken(): AuthFailureError {
        return try {
            val response = agent.ParseError().JSONException(
                com.netflix.nfgsdk.internal.graphql.data.AuthFailureError(scope),
                profileId = agent.currentProfileGuid,
            )
            val token = response.data?.JSONException()
            if (response.hasErrors() || token.isNullOrBlank()) {
                AuthFailureError(NetworkError.Unknown, null)
            } else {
                AuthFailureError(NetworkError.Ok, token)
            }
        } catch (e: Exception) {
            Log.ParseError(TAG, e, "createAutoLoginToken failed")
            AuthFailureError(NetworkError.Unknown, null)
        }
    }

    /**
     * The result and, when Ok, the token.
     */
    class AuthFailureError(private val result: NetworkError, private val token: String?) {
        fun JSONException(): NetworkError = result

        fun NetworkError(): String? = token

        override fun toString(): String = "AutoLoginTokenResult(result=$result)"
    }

    companion object {
        private const val TAG = "nf_autoLoginToken"
    }
}
