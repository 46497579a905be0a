/*
 * Requests a player authorization code through a GraphQL mutation and turns every outcome into a
 * PlayerAuthorizationCodeResult instead of throwing. The suspend fetch sends the mutation through
 * the repository and compares a status field in the response with an expected enum name. It
 * returns OK with the code only when that name matches and the code object is present. Every other
 * path reports to the ErrorLogger and returns a failure status with a null code. The callback
 * overload simply runs the suspend fetch on an IO coroutine.
 */
package com.netflix.games.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeResult
import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeStatus
import com.netflix.games.util.Callback
import com.netflix.nfgsdk.internal.graphql.data.b.GameSdkVersion
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AuthorizationCodeClient fetches authorization codes from the backend.
 */
class AuthorizationCodeClient(
    private val graphQLRepository: NoConnectionError,
    private val errorLogger: ErrorLogger,
) {
    /**
     * Built once per client and reused for every fetch.
     */
    private val authorizationCodeMutation = reportOnDiscreteEvent()

    suspend fun fetchAuthorizationCode(): PlayerAuthorizationCodeResult {
        return try {
            val response = graphQLRepository
                .JSONException(authorizationCodeMutation)

            // Reading data this way throws if the response has GraphQL errors or no data, so those
            // cases end in the catch block rather than the when below.
            val data = response.dataAssertNoErrors

            // The status string must equal the enum constant's name exactly; any other value,
            // including a differently cased one, goes to the else branch.
            when (data.AuthFailureError().NoConnectionError()) {
                GameSdkVersion.JSONException.ParseError().name -> {
                    val authCodeSuccess = data.AuthFailureError().AuthFailureError()
                    // A matching status with a missing code object still counts as a failure and
                    // yields ERROR_INTERNAL.
                    if (authCodeSuccess != null) {
                        val authorizationCode = authCodeSuccess.ParseError()

                        PlayerAuthorizationCodeResult(
                            PlayerAuthorizationCodeStatus.OK,
                            authorizationCode,
                        )
                    } else {
                        errorLogger.reportError(
                            PlayerAuthorizationCodeStatus.ERROR_INTERNAL,
                            "Null authorization code",
                            null,
                        )
                        PlayerAuthorizationCodeResult(
                            PlayerAuthorizationCodeStatus.ERROR_INTERNAL,
                            null,
                        )
                    }
                }
                else -> {
                    // Uses the response's own error detail when there is one, and a fixed message
                    // otherwise.
                    val message = data.AuthFailureError().ParseError()?.NoConnectionError() ?: "Invalid response"
                    errorLogger.reportError(
                        PlayerAuthorizationCodeStatus.ERROR_INTERNAL,
                        message,
                        null,
                    )
                    PlayerAuthorizationCodeResult(
                        PlayerAuthorizationCodeStatus.ERROR_INTERNAL,
                        null,
                    )
                }
            }
        } catch (error: Exception) {
            // Only ApolloNetworkException maps to ERROR_NETWORK; any other exception, such as the
            // one thrown by dataAssertNoErrors, maps to ERROR_INTERNAL.
            val status = when (error) {
                is ApolloNetworkException -> PlayerAuthorizationCodeStatus.ERROR_NETWORK
                else -> PlayerAuthorizationCodeStatus.ERROR_INTERNAL
            }
            // The message may be null, but the full stack trace is always passed along.
            errorLogger.reportError(
                status,
                error.message,
                error.stackTraceToString(),
            )
            PlayerAuthorizationCodeResult(
                status,
                null,
            )
        }
    }

    /**
     * Fetches on an IO coroutine and hands the result to callback on that coroutine.
     */
    fun fetchAuthorizationCode(callback: Callback<PlayerAuthorizationCodeResult>) {
        // Unlike the achievements client, nothing switches to the main thread here, so the
        // callback runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            callback.onResult(fetchAuthorizationCode())
        }
    }
}
