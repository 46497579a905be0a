/*
 * Runs a password sign-in as a GraphQL request and turns the reply into either account data or a
 * failure Status for a LoginResponseCallback. The constructor builds the request once from
 * LoginParams, and requestLogin sends it on an IO coroutine. A reply carrying GraphQL errors is
 * first logged by logResponseErrors. handleLoginData then branches on the returned typename:
 * success hands account data to the callback, an authentication-error type is mapped to a Status
 * by statusFor, and any other type becomes a generic failure. Reported failures go through
 * reportStatus, which logs a SignedInFailedWithErrors event and then calls the callback with null
 * data.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.b.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.init
import com.netflix.nfgsdk.internal.graphql.data.b.removeContext
import com.netflix.nfgsdk.internal.graphql.data.b.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkError(private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError, loginParams: LoginParams, private val responseCallback: LoginResponseCallback) {

    /**
     * Receives the outcome of a login; the shown code passes non-null accountData only on success
     * and null with every failure status.
     */
    interface LoginResponseCallback {
        fun onResult(accountData: com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError?, status: Status)
    }

    /**
     * Built once at construction, so every requestLogin call resends the same credentials and
     * recaptcha values. Null optional fields become absent through Optional.presentIfNotNull, and
     * the avatar size falls back to SIZE_320's value when none is given.
     */
    private val sendEvent = canSendEvent(
        init(loginParams.id, loginParams.password, Optional.presentIfNotNull(loginParams.countryCode)),
        com.netflix.nfgsdk.internal.graphql.data.b.AuthFailureError(
            Optional.presentIfNotNull(loginParams.recaptchaResponseToken),
            Optional.presentIfNotNull(loginParams.recaptchaError),
            Optional.presentIfNotNull(loginParams.recaptchaResponseTime)
        ),
        GameTextLocale.ParseError.NetworkError(loginParams.avatarDimensions?.value ?: com.netflix.mediaclient.service.user.AuthFailureError.SIZE_320.value))

    /**
     * Returns immediately; the work runs on a fresh IO-dispatcher scope that is not kept, so the
     * callback fires on a background thread and the request cannot be cancelled from here.
     */
    fun requestLogin() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An ApolloException thrown here skips the logging and data handling below and
                // goes straight to the catch block.
                val response = graphQLRepository.JSONException(sendEvent)
                // A GraphQL reply can carry errors alongside data, so errors are only logged and
                // the data is still processed.
                if (response.hasErrors()) {
                    logResponseErrors(response)
                }
                // A reply with no data reaches handleLoginData as null and is reported as a
                // generic failure.
                handleLoginData(response.data?.AuthFailureError())

            } catch (e: ApolloException) {
                // Any Apollo failure defaults to a bad-response status; only
                // ApolloNetworkException is narrowed to the general network error. Exceptions
                // other than ApolloException are not caught here.
                var statusCode = StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE
                Log.e("nf_loginRequest", "ApolloException ${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                reportStatus(NetflixStatus(statusCode))
            }
        }
    }
    /**
     * Logs the failure event with the status code's number and name and the password auth type
     * before notifying the callback, so the event is recorded even if the callback throws.
     */
    fun reportStatus(statusCode: com.netflix.mediaclient.android.app.Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    "${statusCode.ParseError().NetworkError()}",
                    statusCode.ParseError().name,
                    null,
                    null,
                    null
                ),
                AuthType.password
            )
        )
        responseCallback.onResult(null, statusCode)
    }

    /**
     * Logs the GraphQL errors of [response] together with the status they map to.
     */
    private fun logResponseErrors(response: ApolloResponse<canSendEvent.ParseError>) {
        if (response.hasErrors()) {
            val returnedTypename = response.data?.AuthFailureError()?.NetworkError()
            // Starts from the generic failure status. The status computed here only labels the
            // logged event; it is never sent to the callback.
            var status: Status = com.netflix.mediaclient.android.app.JSONException.addPendingContexts
            if (returnedTypename == removeIfExclusiveContext.JSONException.ParseError().name) {
                status = com.netflix.mediaclient.android.app.JSONException.AuthFailureError
            } else if (returnedTypename == removeContext.ParseError.ParseError().name) {
                // For the authentication-error typename, the status comes from statusFor; if the
                // error payload is missing, the generic status is kept.
                val errorInfo = response.data?.AuthFailureError()?.ParseError()
                if (errorInfo != null) {
                    status = statusFor(errorInfo.NetworkError(), errorInfo.NoConnectionError())
                }
            }
            // The event carries the raw error list as text and the current game play session id,
            // in addition to the status number and name.
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        "${status.ParseError().NetworkError()}",
                        status.ParseError().name,
                        null,
                        "${response.errors}",
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }
    }

    /**
     * Hands the account data to the callback on success, otherwise reports the matching failure status.
     */
    private fun handleLoginData(data: canSendEvent.AuthFailureError?) {
        if (data == null) {
            Log.e("nf_loginRequest", "Login failed: no data from server")
            reportStatus(com.netflix.mediaclient.android.app.JSONException.addPendingContexts)
            return
        }

        // On the success typename, account data is sent only when every profile has its data;
        // otherwise the missing-fields status is reported. If data.JSONException() is null, the
        // let block is skipped and the method returns without calling the callback.
        if (data.NetworkError() == removeIfExclusiveContext.JSONException.ParseError().name) {
            data.JSONException()?.let { response ->
                if (ParseError.allProfilesHaveData(response.JSONException().ParseError())) {
                    val accountData = ParseError.toAccountData(response.JSONException().ParseError())
                    Log.i("nf_loginRequest", "onLoginSuccess: accountData: $accountData")
                    responseCallback.onResult(accountData, com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
                } else {
                    Log.e("nf_loginRequest", "Login failed: missing critical fields $data")
                    reportStatus(com.netflix.mediaclient.android.app.JSONException.`$values`)
                }
            }
            return
        }
        // A missing error payload likewise returns here without calling the callback.
        if (data.NetworkError() == removeContext.ParseError.ParseError().name) {
            data.ParseError()?.let { authenticationError ->
                val status = statusFor(authenticationError.NetworkError(), authenticationError.NoConnectionError())
                Log.e("nf_loginRequest", "Login failed: cause: ${authenticationError.NetworkError().NoConnectionError()}, typename: ${data.NetworkError()}, returned status: ${status.ParseError().name}")
                reportStatus(status)
                return
            }
            return
        }

        // Any typename matching neither branch, including a new server type, is reported with the
        // generic failure status.
        Log.e("nf_loginRequest", "Login failed: unknown return type: ${data.NetworkError()}")
        reportStatus(com.netflix.mediaclient.android.app.JSONException.addPendingContexts)
    }

    companion object {
        /**
         * Maps each listed addContext value to its own error code; any value not listed falls to
         * flushPriorityEvent. The returned status also carries the error's message, and the flag
         * passed to AuthFailureError is true only for a non-blank message. For example, a message
         * of "  " sets the flag to false but is still stored through NetworkError.
         */
        private fun statusFor(context: addContext, error: canSendEvent.NetworkError?): com.netflix.mediaclient.android.app.Status {
            val errorCode = when (context) {
                addContext.INACTIVE_SUBSCRIPTION -> com.netflix.mediaclient.android.app.JSONException.alertSender
                addContext.INELIGIBLE -> com.netflix.mediaclient.android.app.JSONException.snapshot
                addContext.INCORRECT_PASSWORD -> com.netflix.mediaclient.android.app.JSONException.setEventSender
                addContext.INCORRECT_PHONE_NUMBER -> com.netflix.mediaclient.android.app.JSONException.`Logger$State`
                addContext.APP_UPDATE_REQUIRED -> com.netflix.mediaclient.android.app.JSONException.`NetflixAppPlatform$NetflixAppPlatformImpl`
                addContext.INCORRECT_USER_LOGIN_ID -> com.netflix.mediaclient.android.app.JSONException.getAllSnapshotsToSend
                addContext.THROTTLING -> com.netflix.mediaclient.android.app.JSONException.flush
                addContext.UNKNOWN_ERROR -> com.netflix.mediaclient.android.app.JSONException.addPendingContexts
                else -> com.netflix.mediaclient.android.app.JSONException.flushPriorityEvent

            }
            val errorMessage = error?.NetworkError()
            return com.netflix.mediaclient.android.app.NetflixStatus(errorCode.ParseError()).apply {
                AuthFailureError(errorMessage != null && errorMessage.isNotBlank())
                NetworkError(errorMessage)
            }
        }
    }
}
