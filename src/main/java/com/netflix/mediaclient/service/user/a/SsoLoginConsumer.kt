/*
 * Exchanges an SSO token for a signed-in session by sending a GraphQL mutation on a background
 * coroutine and reporting the outcome through a Callback. consumeSso builds the mutation, runs it
 * through the repository and passes the asserted data to handleResponse; any thrown exception goes
 * to handleError instead. handleResponse branches on the returned type name: the success type
 * yields account data for onSuccess, the failure type is turned into a status by toStatus, and any
 * other name goes to handleError with no exception. Both failure paths log a
 * SignedInFailedWithErrors event with AuthType.sso before calling onFailure.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.b.CLContext
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.b.MobileConnection
import com.netflix.nfgsdk.internal.graphql.data.b.prepareForSending
import com.netflix.nfgsdk.internal.graphql.data.getSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SsoLoginConsumer(
    private val ssoToken: String,
    private val deviceToken: String?,
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError,
    private val callback: Callback
) {

    /**
     * Both methods are invoked from the coroutine launched in consumeSso, so they run on a
     * Dispatchers.IO worker thread, not on the thread that called consumeSso.
     */
    interface Callback {
        fun onSuccess(result: AuthFailureError)
        fun onFailure(status: Status)
    }

    fun consumeSso() {
        // A new scope is made on each call and is neither kept nor cancelled here, so the launched
        // job runs on regardless of what the caller does afterwards.
        val supervisor = CoroutineScope(Dispatchers.IO)
        supervisor.launch {
            try {
                val mutation = getSession(ssoToken, GameTextLocale.AVATAR_SIZE_320, deviceToken)
                Log.JSONException(TAG, "mutation ${mutation.document()}")
                val response = graphQLRepository.JSONException(mutation, useCached = true)

                // In Apollo, dataAssertNoErrors throws when the response carries GraphQL errors or
                // no data, so those cases also end in the catch block and handleError.
                handleResponse(response.dataAssertNoErrors)
            } catch (e: Exception) {
                Log.ParseError(TAG, e, "NgpSSOLoginMutation threw an exception")
                handleError(e)
            }
        }
    }

    private fun handleError(e: Exception?) {
        Log.ParseError(TAG, e?.localizedMessage ?: "", e)
        // Only ApolloNetworkException maps to NETWORK_ERROR; every other exception, and the null
        // passed for an unknown type name, gets the same fixed default status.
        val status: com.netflix.mediaclient.android.app.NoConnectionError = when (e) {
            is ApolloNetworkException -> NetflixStatus(StatusCode.NETWORK_ERROR)
            else -> com.netflix.mediaclient.android.app.JSONException.getCurrentTimeInMs
        }

        // With a null exception the message falls back to the status code's name and the stack
        // trace is null.
        val errorDetails = ErrorDetails(
            e?.message ?: status.ParseError().name,
            status.ParseError().NetworkError().toString(),
            null,
            e?.stackTraceToString(),
            null
        )
        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                errorDetails,
                AuthType.sso
            )
        )
        Log.NoConnectionError(TAG, "NgpSSOLoginRequest: onFailure $status")
        callback.onFailure(status)
    }

    private fun handleResponse(response: getSession.AuthFailureError) {

        // The returned type name tells whether the login succeeded or failed
        val error = response.NetworkError()?.NetworkError()

        // The match is on the type name string, so a name matching neither branch, including a
        // null one, goes to the else branch.
        when (error) {
            MobileConnection.NetworkError.AuthFailureError().name -> {
                val clContext = response.NetworkError()?.ParseError()
                // When the nested payload is null, neither callback is called for this response.
                clContext?.let {
                    callback.onSuccess(
                        com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError.toAccountData(
                            it.NoConnectionError().NetworkError()
                        )
                    )
                }
            }
            prepareForSending.AuthFailureError.JSONException().name -> {
                val failure =
                    response.NetworkError()?.AuthFailureError()
                failure?.let {
                    Log.NoConnectionError(
                        TAG,
                        "got error. cause=${failure.NetworkError().ParseError()}"
                    )
                    // The failure's cause picks the status code, and its optional second value may
                    // attach extra detail to that status.
                    val status = toStatus(failure.NetworkError(), failure.JSONException())

                    val errorDetails = ErrorDetails(
                        failure.NetworkError().name,
                        status.ParseError().NetworkError().toString(),
                        null,
                        null,
                        null
                    )
                    Logger.INSTANCE.logEvent(
                        SignedInFailedWithErrors(
                            errorDetails,
                            AuthType.sso
                        )
                    )
                    Log.NoConnectionError(TAG, "NgpSSOLoginRequest: onFailure $status")
                    callback.onFailure(status)

                }
            }
            else -> {
                Log.NoConnectionError(
                    TAG,
                    "Unknown return type ${response.NetworkError()?.NetworkError()}"
                )
                // Passing null makes handleError report its fixed default status with no exception
                // message or stack trace.
                handleError(null)
            }
        }
    }

    companion object {
        private const val TAG = "nf_sso_ConsumeSSO"

        // Maps the failure cause to a status, carrying the server message when present
        fun toStatus(
            cause: CLContext,
            error: getSession.JSONException?
        ): NetflixStatus {
            // For example, TOKEN_INVALID gives CONSUME_SSO_TOKEN_INVALID, while any cause not
            // listed here gives USER_SIGNIN_FAILURE_DEFAULT.
            val status = when (cause) {
                CLContext.INELIGIBLE -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                CLContext.TOKEN_INVALID -> NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                CLContext.APP_UPDATE_REQUIRED -> NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                else -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }
            // Only when both the error and its nested value are non-null is that value stored on
            // the status and the flag set to true; otherwise the status is returned with the code
            // alone.
            error?.AuthFailureError()?.let {
                status.NetworkError(it)
                status.AuthFailureError(true)
            }
            return status
        }
    }

}
