/*
 * Sends a logout GraphQL query on a Dispatchers.IO coroutine and reports the outcome to an
 * optional LogoutCallback. The query is built once per instance and reused by every logout() call.
 * handleLogoutResult compares the result's type name with two known names to separate success from
 * a server-reported failure. Thrown exceptions become a network-error or logout-failed status.
 * Each failure path logs an identity ErrorOccurred event before calling back; the success path
 * calls back without logging.
 */
package com.netflix.mediaclient.service.user.a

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
import com.netflix.nfgsdk.internal.graphql.data.b.`Platform$PlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.b.getSchemaVersion
import com.netflix.nfgsdk.internal.graphql.data.start
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError as GraphQLRepository

class NoConnectionError(
    private val graphQLRepository: GraphQLRepository,
    private val callback: LogoutCallback?
) {

    /**
     * Callbacks run on a Dispatchers.IO worker thread, not on the main thread.
     */
    interface LogoutCallback {
        /**
         * Notification of logout done.
         *
         * @param message message returned by the server, if any
         * @param res status of the request
         */
        fun onLogoutRequestDone(message: String?, res: Status)
    }

    /**
     * Built once at construction, so every logout() call on this instance sends the same query
     * object.
     */
    private val query = start()

    init {
        Log.NoConnectionError("nf_service_user_logoutrequest", "Query: %s ", query.document())
    }

    fun logout() {
        // A new, unretained scope is created per call, so nothing cancels it and concurrent
        // logout() calls run independently.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                // dataAssertNoErrors throws when the response carries GraphQL errors or no data,
                // so such responses take the catch path rather than handleLogoutResult.
                val response = graphQLRepository.JSONException(query)
                    .dataAssertNoErrors
                handleLogoutResult(response.NetworkError())
            } catch (e: Exception) {
                Log.NoConnectionError("nf_service_user_logoutrequest", "ApolloException ${e.localizedMessage}")
                // Only ApolloNetworkException maps to a network error. Anything else maps to
                // MSL_LOGOUT_FAILED, including GraphQL errors and exceptions thrown by the
                // callback inside the try.
                val code = if (e is ApolloNetworkException) {
                    StatusCode.NET_GENERAL_NETWORK_ERROR
                } else {
                    StatusCode.MSL_LOGOUT_FAILED
                }
                notifyStatus(NetflixStatus(code))
            }
        }
    }

    /**
     * Logs the error event, then calls back with a null message. The known server-failure branch
     * does these two steps inline instead so that it can pass the server's message.
     */
    fun notifyStatus(statusCode: Status) {
        logErrorEvent(statusCode)
        callback?.onLogoutRequestDone(null, statusCode)
    }

    /**
     * Both detail strings come from the status's ParseError() value: its NetworkError() rendered
     * with toString(), and its name. The event is tied to the current gamePlaySessionId.
     */
    private fun logErrorEvent(status: Status) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.ParseError().NetworkError().toString(),
                    status.ParseError().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * A null data value gives a null type name, which falls through to the else branch.
     */
    private fun handleLogoutResult(data: start.JSONException?) {
        var message: String? = null

        // The result type name tells success from failure
        when (data?.JSONException()) {
            // Success: the message may be null, and no error event is logged on this path.
            `Platform$PlatformImpl`.NoConnectionError.NoConnectionError().name -> {
                message = data?.ParseError()?.AuthFailureError()
                Log.JSONException(
                    "nf_service_user_logoutrequest",
                    "Logout successful with message: $message"
                )
                callback?.onLogoutRequestDone(message, JSONException.AuthFailureError)
            }
            // Server-reported failure: the server's message is passed to the callback alongside
            // the fixed startSession status.
            getSchemaVersion.ParseError.AuthFailureError().name -> {
                message = data?.NetworkError()?.NoConnectionError()
                Log.ParseError(
                    "nf_service_user_logoutrequest",
                    "Logout failed: %s",
                    message
                )
                val status: Status = JSONException.startSession
                logErrorEvent(status)
                callback?.onLogoutRequestDone(message, status)
            }
            else -> {
                // Covers both an unrecognised type name and null data; it reports the same status
                // as the known failure, but with no message.
                Log.NoConnectionError(
                    "nf_service_user_logoutrequest",
                    "Login failed: unknown return type: ${data?.JSONException()}"
                )
                notifyStatus(JSONException.startSession)
            }
        }
    }
}
